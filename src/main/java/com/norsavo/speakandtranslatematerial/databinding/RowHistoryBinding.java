// Written for this build in the form that ViewBinding generates: the build compiles
// resources with aapt and has no binding generation. Keep the fields in step with
// res/layout/row_history.xml.
package com.norsavo.speakandtranslatematerial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavo.speakandtranslatematerial.R;

/**
 * Holds the views of R.layout.row_history, one history or favourite row, under a LinearLayout root.
 * bind fills every field or throws, so none is null.
 */
public final class RowHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final TextView inputTextTv;

  @NonNull
  public final TextView languagesNameTv;

  @NonNull
  public final TextView outputTextTv;

  private RowHistoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopy,
      @NonNull Button btnDelete, @NonNull Button btnShare, @NonNull TextView inputTextTv,
      @NonNull TextView languagesNameTv, @NonNull TextView outputTextTv) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.inputTextTv = inputTextTv;
    this.languagesNameTv = languagesNameTv;
    this.outputTextTv = outputTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated view rather than parent. parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.row_history, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that view.
    missingId: {
      id = R.id.btnCopy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.inputTextTv;
      TextView inputTextTv = ViewBindings.findChildViewById(rootView, id);
      if (inputTextTv == null) {
        break missingId;
      }

      id = R.id.languagesNameTv;
      TextView languagesNameTv = ViewBindings.findChildViewById(rootView, id);
      if (languagesNameTv == null) {
        break missingId;
      }

      id = R.id.outputTextTv;
      TextView outputTextTv = ViewBindings.findChildViewById(rootView, id);
      if (outputTextTv == null) {
        break missingId;
      }

      // The root cast runs after all lookups. A root that is not a LinearLayout throws
      // ClassCastException.
      return new RowHistoryBinding((LinearLayout) rootView, btnCopy, btnDelete, btnShare,
          inputTextTv, languagesNameTv, outputTextTv);
    }
    // getResourceName turns id into "package:type/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
