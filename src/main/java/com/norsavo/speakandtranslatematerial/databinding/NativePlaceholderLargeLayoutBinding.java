/*
 * Wraps the view tree inflated from native_placeholder_large_layout, whose root is a
 * ShimmerFrameLayout, and exposes its required child views as typed final fields. The inflate
 * overloads build the tree and hand its root to bind. bind looks up each child by id in a fixed
 * order, stops at the first one it cannot find, and throws with that id's resource name. Only when
 * every lookup succeeds does bind cast the root and call the private constructor, so a returned
 * instance never holds a null field.
 */
package com.norsavo.speakandtranslatematerial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norsavo.speakandtranslatematerial.R;

public final class NativePlaceholderLargeLayoutBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ImageView adAppIcon2;

  @NonNull
  public final TextView adBody2;

  @NonNull
  public final TextView adHeadline2;

  @NonNull
  public final View adMedia2;

  @NonNull
  public final RatingBar adStars2;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final ShimmerFrameLayout nativeAdView;

  @NonNull
  public final TextView tvAttribution2;

  private NativePlaceholderLargeLayoutBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ImageView adAppIcon2, @NonNull TextView adBody2, @NonNull TextView adHeadline2,
      @NonNull View adMedia2, @NonNull RatingBar adStars2, @NonNull AppCompatButton button2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout7,
      @NonNull ShimmerFrameLayout nativeAdView, @NonNull TextView tvAttribution2) {
    this.rootView = rootView;
    this.adAppIcon2 = adAppIcon2;
    this.adBody2 = adBody2;
    this.adHeadline2 = adHeadline2;
    this.adMedia2 = adMedia2;
    this.adStars2 = adStars2;
    this.button2 = button2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout7 = constraintLayout7;
    this.nativeAdView = nativeAdView;
    this.tvAttribution2 = tvAttribution2;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativePlaceholderLargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativePlaceholderLargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params and the call
    // returns the layout's own root; attaching inside inflate would return parent instead, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.native_placeholder_large_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativePlaceholderLargeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the lookup that failed. For example, if ad_body2 is absent,
    // ad_app_icon2 has already passed, id equals R.id.ad_body2, and the message names that id.
    missingId: {
      id = R.id.ad_app_icon2;
      ImageView adAppIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon2 == null) {
        break missingId;
      }

      id = R.id.ad_body2;
      TextView adBody2 = ViewBindings.findChildViewById(rootView, id);
      if (adBody2 == null) {
        break missingId;
      }

      id = R.id.ad_headline2;
      TextView adHeadline2 = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline2 == null) {
        break missingId;
      }

      id = R.id.ad_media2;
      View adMedia2 = ViewBindings.findChildViewById(rootView, id);
      if (adMedia2 == null) {
        break missingId;
      }

      id = R.id.ad_stars2;
      RatingBar adStars2 = ViewBindings.findChildViewById(rootView, id);
      if (adStars2 == null) {
        break missingId;
      }

      id = R.id.button2;
      AppCompatButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      // No id is recorded for this field because it is the root itself. If the root is not a
      // ShimmerFrameLayout, this cast throws ClassCastException rather than the missing-view
      // error.
      ShimmerFrameLayout nativeAdView = (ShimmerFrameLayout) rootView;

      id = R.id.tvAttribution2;
      TextView tvAttribution2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribution2 == null) {
        break missingId;
      }

      return new NativePlaceholderLargeLayoutBinding((ShimmerFrameLayout) rootView, adAppIcon2,
          adBody2, adHeadline2, adMedia2, adStars2, button2, constraintLayout3, constraintLayout7,
          nativeAdView, tvAttribution2);
    }
    // getResourceName gives the full package:type/entry name, so a failed last lookup yields a
    // name ending in id/tvAttribution2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
