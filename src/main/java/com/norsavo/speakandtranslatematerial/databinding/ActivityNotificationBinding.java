// Written for this build in the form that ViewBinding generates: the build compiles
// resources with aapt and has no binding generation. Keep the fields in step with
// res/layout/activity_notification.xml.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsavo.speakandtranslatematerial.R;

/**
 * Holds the views of R.layout.activity_notification, NotificationActivity's screen, under a
 * LinearLayout root. bind fills every field or throws, so none is null.
 */
public final class ActivityNotificationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its LinearLayout type is fixed by the cast at
   * the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerLarge;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnTranslate;

  /**
   * Declared as a TextView, so the view carrying this id in the layout must be a TextView or a
   * subclass; any other type fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final TextView ivPlaceholder;

  @NonNull
  public final LinearLayout outputChip;

  /**
   * This is the AndroidX AppCompat Toolbar, not android.widget.Toolbar, so the layout must use the
   * AppCompat class for the lookup in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private ActivityNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerLarge, @NonNull Button btnCopy, @NonNull Button btnDelete,
      @NonNull Button btnShare, @NonNull Button btnTranslate, @NonNull TextView ivPlaceholder,
      @NonNull LinearLayout outputChip, @NonNull Toolbar toolbar, @NonNull TextView tvBody,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adContainerLarge = adContainerLarge;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.btnTranslate = btnTranslate;
    this.ivPlaceholder = ivPlaceholder;
    this.outputChip = outputChip;
    this.toolbar = toolbar;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so layout_ attributes on
   * the root are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so root stays the inflated layout
    // rather than the parent that LayoutInflater would return for true.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    // Passing true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from this block skips the return and falls through to the throw below, with id still
    // holding the lookup that failed.
    missingId: {
      // Lookups run in a fixed order, so only the first absent id is reported; if btnDelete and
      // tvTitle were both missing, the message names btnDelete.
      id = R.id.adContainerLarge;
      FrameLayout adContainerLarge = ViewBindings.findChildViewById(rootView, id);
      if (adContainerLarge == null) {
        break missingId;
      }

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

      id = R.id.btnTranslate;
      Button btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      TextView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.outputChip;
      LinearLayout outputChip = ViewBindings.findChildViewById(rootView, id);
      if (outputChip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs after all lookups. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityNotificationBinding((LinearLayout) rootView, adContainerLarge, btnCopy,
          btnDelete, btnShare, btnTranslate, ivPlaceholder, outputChip, toolbar, tvBody, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing btnCopy yields a message
    // ending in :id/btnCopy.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so code guarding a bind call must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
