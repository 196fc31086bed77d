// Written for this build in the form that ViewBinding generates: the build compiles
// resources with aapt and has no binding generation. Keep the fields in step with
// res/layout/activity_ocr_result.xml.
package com.norsavo.speakandtranslatematerial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavo.speakandtranslatematerial.R;

/**
 * Holds the views of R.layout.activity_ocr_result, OcrResult's screen, under a LinearLayout root.
 * bind fills every field or throws, so none is null.
 */
public final class ActivityOcrResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast at the end of bind is what fixes it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button delete;

  /**
   * Typed FrameLayout, so the layout view with this id must be a FrameLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout nads;

  @NonNull
  public final Button scanCopy;

  /**
   * Both scan text fields are TextViews, so their layout views must be TextView or a subclass.
   */
  @NonNull
  public final TextView scanInput;

  @NonNull
  public final TextView scanOutput;

  @NonNull
  public final Button scanShare;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  /**
   * Private; instances come only from bind, after each view has been found.
   */
  private ActivityOcrResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button delete, @NonNull FrameLayout nads, @NonNull Button scanCopy,
      @NonNull TextView scanInput, @NonNull TextView scanOutput, @NonNull Button scanShare,
      @NonNull TextView textView24, @NonNull TextView textView25) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.delete = delete;
    this.nads = nads;
    this.scanCopy = scanCopy;
    this.scanInput = scanInput;
    this.scanOutput = scanOutput;
    this.scanShare = scanShare;
    this.textView24 = textView24;
    this.textView25 = textView25;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place getRoot in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned View is the layout's own root, which bind
    // needs; addView below does the attaching instead.
    View root = inflater.inflate(R.layout.activity_ocr_result, parent, false);
    // A true flag with a null parent fails on addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this label jumps straight to the throw after it; the return inside runs only
    // when all nine lookups succeed.
    missingId: {
      // Lookup order decides which id is reported: with both delete and textView25 absent, the
      // message names delete.
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.nads;
      FrameLayout nads = ViewBindings.findChildViewById(rootView, id);
      if (nads == null) {
        break missingId;
      }

      id = R.id.scanCopy;
      Button scanCopy = ViewBindings.findChildViewById(rootView, id);
      if (scanCopy == null) {
        break missingId;
      }

      id = R.id.scanInput;
      TextView scanInput = ViewBindings.findChildViewById(rootView, id);
      if (scanInput == null) {
        break missingId;
      }

      id = R.id.scanOutput;
      TextView scanOutput = ViewBindings.findChildViewById(rootView, id);
      if (scanOutput == null) {
        break missingId;
      }

      id = R.id.scanShare;
      Button scanShare = ViewBindings.findChildViewById(rootView, id);
      if (scanShare == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      // The root cast runs after all lookups. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityOcrResultBinding((LinearLayout) rootView, btnBack, delete, nads, scanCopy,
          scanInput, scanOutput, scanShare, textView24, textView25);
    }
    // Turns the numeric id back into its package:id/entry name, so for a missing scanShare the
    // message shows id/scanShare after the package.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException rather than a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
