/*
 * Binds the tree inflated from native_placeholder_medium_layout, rooted in a ShimmerFrameLayout,
 * to eleven typed child fields. inflate builds the tree and passes its root to bind. bind finds
 * each child by id in declaration order and, at the first absent one, jumps to a
 * NullPointerException naming that id. Only after all eleven are found is the root cast and the
 * private constructor run, so no field of a returned instance is null.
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

public final class NativePlaceholderMediumLayoutBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ImageView adAppIcon3;

  @NonNull
  public final TextView adBody3;

  /**
   * Typed as plain View, so callers must cast it to use anything beyond View methods; the same
   * holds for adMedia3 and adStars3.
   */
  @NonNull
  public final View adCallToAction3;

  @NonNull
  public final TextView adHeadline3;

  @NonNull
  public final TextView adLabel3;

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

  private NativePlaceholderMediumLayoutBinding(@NonNull ShimmerFrameLayout rootView,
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
  public static NativePlaceholderMediumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativePlaceholderMediumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root rather than parent, which bind
    // needs; any attaching is done separately below.
    View root = inflater.inflate(R.layout.native_placeholder_medium_layout, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativePlaceholderMediumLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed check breaks out of this block to the throw after it, leaving id at the failing
    // lookup. If ad_call_to_action3 is absent, the first two lookups have passed and the message
    // names ad_call_to_action3.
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

      // Lookup order decides which id is reported when several are absent. With adLabel3 and
      // clAdDetails both gone, adLabel3 is checked first and is the one named.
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

      // The cast runs only after every lookup has passed; a root that is not a ShimmerFrameLayout
      // fails here with ClassCastException, not the missing-view error.
      return new NativePlaceholderMediumLayoutBinding((ShimmerFrameLayout) rootView, adAppIcon3,
          adBody3, adCallToAction3, adHeadline3, adLabel3, adMedia3, adPrice3, adStars3, adStore3,
          clAdDetails, llAd);
    }
    // Converts the numeric id recorded above into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
