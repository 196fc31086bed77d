// Written for this build in the form that ViewBinding generates: the build compiles
// resources with aapt and has no binding generation. Keep the fields in step with
// res/layout/activity_history.xml.
package com.norsavo.speakandtranslatematerial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavo.speakandtranslatematerial.R;

/**
 * Holds the views of R.layout.activity_history, HistoryActivity's screen, under a LinearLayout
 * root. bind fills every field or throws, so none is null.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearHistory;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnClearHistory,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView historyRv,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnClearHistory = btnClearHistory;
    this.emptyLayout = emptyLayout;
    this.historyRv = historyRv;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated view rather than parent. parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that view.
    missingId: {
      id = R.id.btnClearHistory;
      Button btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.historyRv;
      RecyclerView historyRv = ViewBindings.findChildViewById(rootView, id);
      if (historyRv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs after all lookups. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityHistoryBinding((LinearLayout) rootView, btnClearHistory, emptyLayout,
          historyRv, progressBar, toolbar);
    }
    // getResourceName turns id into "package:type/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
