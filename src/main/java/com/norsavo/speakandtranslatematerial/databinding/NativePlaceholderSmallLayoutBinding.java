/*
 * Binds the tree inflated from native_placeholder_small_layout, rooted in a ShimmerFrameLayout, to
 * eleven typed child fields. Its fields, ids and lookup order match
 * NativePlaceholderMediumLayoutBinding; only the layout resource it inflates differs. inflate
 * creates the tree and calls bind, which finds children by id one at a time and throws a
 * NullPointerException naming the first id it cannot find. The constructor runs only after all are
 * found, so every field of a returned instance is non-null.
 */
package com.norsavo.speakandtranslatematerial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norsavo.speakandtranslatematerial.R;

/**
 * The constructor is private, so instances come only from inflate or bind.
 */
public final class NativePlaceholderSmallLayoutBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ImageView adAppIcon3;

  @NonNull
  public final TextView adBody3;

  @NonNull
  public final View adCallToAction3;

  @NonNull
  public final TextView adHeadline3;

  @NonNull
  public final TextView adLabel3;

  /**
   * adMedia3, adStars3 and adCallToAction3 are declared as View, so bind accepts any widget type
   * under those ids, and callers cast for more specific methods.
   */
  @NonNull
  public final View adMedia3;

  @NonNull
  public final TextView adPrice3;

  @NonNull
  public final View adStars3;

  @NonNull
  public final TextView adStore3;

  @NonNull
  public final ConstraintLayout clAdDetails;

  @NonNull
  public final LinearLayout llAd;

  private NativePlaceholderSmallLayoutBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ImageView adAppIcon3, @NonNull TextView adBody3, @NonNull View adCallToAction3,
      @NonNull TextView adHeadline3, @NonNull TextView adLabel3, @NonNull View adMedia3,
      @NonNull TextView adPrice3, @NonNull View adStars3, @NonNull TextView adStore3,
      @NonNull ConstraintLayout clAdDetails, @NonNull LinearLayout llAd) {
    this.rootView = rootView;
    this.adAppIcon3 = adAppIcon3;
    this.adBody3 = adBody3;
    this.adCallToAction3 = adCallToAction3;
    this.adHeadline3 = adHeadline3;
    this.adLabel3 = adLabel3;
    this.adMedia3 = adMedia3;
    this.adPrice3 = adPrice3;
    this.adStars3 = adStars3;
    this.adStore3 = adStore3;
    this.clAdDetails = clAdDetails;
    this.llAd = llAd;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativePlaceholderSmallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativePlaceholderSmallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root and not parent; bind
    // relies on receiving that root.
    View root = inflater.inflate(R.layout.native_placeholder_small_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativePlaceholderSmallLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves this block for the throw below, with id set to the lookup that failed. For
    // example, if only llAd is absent, all ten earlier checks pass, id is R.id.llAd, and the
    // message names llAd.
    missingId: {
      id = R.id.ad_app_icon3;
      ImageView adAppIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon3 == null) {
        break missingId;
      }

      id = R.id.ad_body3;
      TextView adBody3 = ViewBindings.findChildViewById(rootView, id);
      if (adBody3 == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action3;
      View adCallToAction3 = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction3 == null) {
        break missingId;
      }

      id = R.id.ad_headline3;
      TextView adHeadline3 = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline3 == null) {
        break missingId;
      }

      id = R.id.adLabel3;
      TextView adLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (adLabel3 == null) {
        break missingId;
      }

      id = R.id.ad_media3;
      View adMedia3 = ViewBindings.findChildViewById(rootView, id);
      if (adMedia3 == null) {
        break missingId;
      }

      id = R.id.ad_price3;
      TextView adPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (adPrice3 == null) {
        break missingId;
      }

      id = R.id.ad_stars3;
      View adStars3 = ViewBindings.findChildViewById(rootView, id);
      if (adStars3 == null) {
        break missingId;
      }

      id = R.id.ad_store3;
      TextView adStore3 = ViewBindings.findChildViewById(rootView, id);
      if (adStore3 == null) {
        break missingId;
      }

      id = R.id.clAdDetails;
      ConstraintLayout clAdDetails = ViewBindings.findChildViewById(rootView, id);
      if (clAdDetails == null) {
        break missingId;
      }

      id = R.id.llAd;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      // The root is cast last; a root of another type ends in ClassCastException instead of the
      // missing-view message.
      return new NativePlaceholderSmallLayoutBinding((ShimmerFrameLayout) rootView, adAppIcon3,
          adBody3, adCallToAction3, adHeadline3, adLabel3, adMedia3, adPrice3, adStars3, adStore3,
          clAdDetails, llAd);
    }
    // Turns the numeric id of the failed lookup into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
