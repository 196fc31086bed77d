/*
 * Binds the tree inflated from result_dialog, rooted in a ConstraintLayout, to four child views:
 * an ImageView, two TextViews and a MaterialButton. inflate builds the tree and passes it to bind,
 * which finds each child by id and throws a NullPointerException naming the first one it cannot
 * find. The private constructor runs only once all four are found.
 */
package com.norsavo.speakandtranslatematerial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norsavo.speakandtranslatematerial.R;

public final class ResultDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextView textResult;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final MaterialButton translate;

  private ResultDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeDialog,
      @NonNull TextView textResult, @NonNull TextView textView28,
      @NonNull MaterialButton translate) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.textResult = textResult;
    this.textView28 = textView28;
    this.translate = translate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the layout root rather than parent. parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break jumps past the return to the throw, with id at the failed lookup. If textView28 is
    // absent, closeDialog and textResult have passed, and id is R.id.textView28.
    missingId: {
      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.textResult;
      TextView textResult = ViewBindings.findChildViewById(rootView, id);
      if (textResult == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.translate;
      MaterialButton translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      // The cast runs after all four lookups; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ResultDialogBinding((ConstraintLayout) rootView, closeDialog, textResult,
          textView28, translate);
    }
    // Resolves the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
