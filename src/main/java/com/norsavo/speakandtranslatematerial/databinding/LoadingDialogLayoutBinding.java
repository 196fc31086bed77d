// Written for this build in the form that ViewBinding generates: the build compiles
// resources with aapt and has no binding generation. Keep the fields in step with
// res/layout/loading_dialog_layout.xml.
package com.norsavo.speakandtranslatematerial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsavo.speakandtranslatematerial.R;

/**
 * Holds the root of R.layout.loading_dialog_layout, the translating dialog. The layout has no views
 * with ids, so the root is all there is to bind.
 */
public final class LoadingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoadingDialogLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated view rather than parent. parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.loading_dialog_layout, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws ClassCastException.
    return new LoadingDialogLayoutBinding((LinearLayout) rootView);
  }
}
