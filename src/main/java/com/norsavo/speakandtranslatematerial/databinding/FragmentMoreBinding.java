/*
 * Binds the views of the fragment_more layout to sixteen typed, non-null fields for the screen's
 * favorite, history, notification, rate-us and share rows. inflate creates the layout, optionally
 * attaches it, and passes the root to bind; bind can also be called directly on an existing root.
 * bind searches each child id in a fixed order, stops at the first one missing and throws a
 * NullPointerException carrying that id's resource name. Only when all sixteen are found does it
 * call the private constructor, which stores the references and nothing else, with the root kept
 * for getRoot.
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

import com.google.android.material.card.MaterialCardView;
import com.norsavo.speakandtranslatematerial.R;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the root to that class; any other root class fails
   * the cast with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFavorite;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ConstraintLayout clNotification;

  @NonNull
  public final ConstraintLayout clRateUs;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivHistory;

  /**
   * The field and R.id.ivNotificatino share this spelling, and bind looks the id up exactly as
   * written, so renaming the id in the layout alone makes bind throw.
   */
  @NonNull
  public final ImageView ivNotificatino;

  @NonNull
  public final ImageView ivRateUs;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final MaterialCardView nads;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvRateUs;

  @NonNull
  public final TextView tvShare;

  /**
   * Reached only from bind after every lookup succeeded, which is why all parameters can be
   * non-null.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFavorite, @NonNull ConstraintLayout clHistory,
      @NonNull ConstraintLayout clNotification, @NonNull ConstraintLayout clRateUs,
      @NonNull ConstraintLayout clShare, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivHistory, @NonNull ImageView ivNotificatino, @NonNull ImageView ivRateUs,
      @NonNull ImageView ivShare, @NonNull MaterialCardView nads, @NonNull TextView tvFavorite,
      @NonNull TextView tvHistory, @NonNull TextView tvNotification, @NonNull TextView tvRateUs,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.clFavorite = clFavorite;
    this.clHistory = clHistory;
    this.clNotification = clNotification;
    this.clRateUs = clRateUs;
    this.clShare = clShare;
    this.ivFavorite = ivFavorite;
    this.ivHistory = ivHistory;
    this.ivNotificatino = ivNotificatino;
    this.ivRateUs = ivRateUs;
    this.ivShare = ivShare;
    this.nads = nads;
    this.tvFavorite = tvFavorite;
    this.tvHistory = tvHistory;
    this.tvNotification = tvNotification;
    this.tvRateUs = tvRateUs;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, not a copy or a new inflation.
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent, so the root is detached and has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind needs;
    // the parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView, so the
    // two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so on a missing view the root is already attached to the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error below.
    int id;
    // The return at the end of this block is reached only when no lookup broke out; any break
    // skips it and lands on the throw.
    missingId: {
      // Lookups follow field order. Example: if tvNotification is the only absent view, the
      // thirteen before it are found, id is left at R.id.tvNotification, and tvRateUs and tvShare
      // are never searched.
      id = R.id.clFavorite;
      ConstraintLayout clFavorite = ViewBindings.findChildViewById(rootView, id);
      if (clFavorite == null) {
        break missingId;
      }

      id = R.id.clHistory;
      ConstraintLayout clHistory = ViewBindings.findChildViewById(rootView, id);
      if (clHistory == null) {
        break missingId;
      }

      id = R.id.clNotification;
      ConstraintLayout clNotification = ViewBindings.findChildViewById(rootView, id);
      if (clNotification == null) {
        break missingId;
      }

      id = R.id.clRateUs;
      ConstraintLayout clRateUs = ViewBindings.findChildViewById(rootView, id);
      if (clRateUs == null) {
        break missingId;
      }

      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivNotificatino;
      ImageView ivNotificatino = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificatino == null) {
        break missingId;
      }

      id = R.id.ivRateUs;
      ImageView ivRateUs = ViewBindings.findChildViewById(rootView, id);
      if (ivRateUs == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.nads;
      // A view with this id but not a MaterialCardView fails the implicit cast with a
      // ClassCastException rather than the missing-view error.
      MaterialCardView nads = ViewBindings.findChildViewById(rootView, id);
      if (nads == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tvRateUs;
      TextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new FragmentMoreBinding((ConstraintLayout) rootView, clFavorite, clHistory,
          clNotification, clRateUs, clShare, ivFavorite, ivHistory, ivNotificatino, ivRateUs,
          ivShare, nads, tvFavorite, tvHistory, tvNotification, tvRateUs, tvShare);
    }
    // id still holds the value set just before the failing lookup, so getResourceName names
    // exactly that view, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed prefix followed by the resource name, for example ending in
    // id/tvNotification.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
