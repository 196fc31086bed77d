// Written for this build in the form that ViewBinding generates: the build compiles
// resources with aapt and has no binding generation. Keep the fields in step with
// res/layout/list_ad_item.xml.
package com.norsavo.speakandtranslatematerial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavo.speakandtranslatematerial.R;

/**
 * Holds the views of R.layout.list_ad_item, the ad row of the history and favourites lists, under a
 * LinearLayout root. bind fills every field or throws, so none is null.
 */
public final class ListAdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adfram;

  private ListAdItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adfram) {
    this.rootView = rootView;
    this.adfram = adfram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated view rather than parent. parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.list_ad_item, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAdItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that view.
    missingId: {
      id = R.id.adfram;
      FrameLayout adfram = ViewBindings.findChildViewById(rootView, id);
      if (adfram == null) {
        break missingId;
      }

      // The root cast runs after all lookups. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ListAdItemBinding((LinearLayout) rootView, adfram);
    }
    // getResourceName turns id into "package:type/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
