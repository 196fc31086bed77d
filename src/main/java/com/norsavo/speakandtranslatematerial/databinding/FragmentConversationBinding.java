/*
 * Binds the views of the fragment_conversation layout to typed, non-null fields, so callers reach
 * each view without repeated lookups. Callers either inflate the layout, which hands the new root
 * to bind, or call bind on a root they already hold; both paths end in the private constructor,
 * which only stores references. bind looks up fifteen child views by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so a returned binding has
 * every field set. getRoot returns the ConstraintLayout the binding was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norsavo.speakandtranslatematerial.R;

public final class FragmentConversationBinding implements ViewBinding {
  /**
   * Root of the layout, private and reached only through getRoot; bind casts it to
   * ConstraintLayout, so a root of another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and set once by the constructor from a lookup in bind, so it
   * points at the same view object for the binding's whole life.
   */
  @NonNull
  public final ConstraintLayout btnInputLanguage;

  @NonNull
  public final ConstraintLayout btnOutputLanguage;

  @NonNull
  public final ImageView btnSwap;

  @NonNull
  public final RecyclerView conversationRv;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView headingTv;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView micButtonLeft;

  @NonNull
  public final ImageView micButtonRight;

  @NonNull
  public final MaterialCardView nads;

  @NonNull
  public final ConstraintLayout topChip;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvPlaceholder;

  /**
   * Private so that every instance comes from bind, the one place that checks each view exists
   * before the references are stored.
   */
  private FragmentConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnInputLanguage, @NonNull ConstraintLayout btnOutputLanguage,
      @NonNull ImageView btnSwap, @NonNull RecyclerView conversationRv,
      @NonNull ConstraintLayout emptyLayout, @NonNull TextView headingTv, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView micButtonLeft, @NonNull ImageView micButtonRight,
      @NonNull MaterialCardView nads, @NonNull ConstraintLayout topChip, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvPlaceholder) {
    this.rootView = rootView;
    this.btnInputLanguage = btnInputLanguage;
    this.btnOutputLanguage = btnOutputLanguage;
    this.btnSwap = btnSwap;
    this.conversationRv = conversationRv;
    this.emptyLayout = emptyLayout;
    this.headingTv = headingTv;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.micButtonLeft = micButtonLeft;
    this.micButtonRight = micButtonRight;
    this.nads = nads;
    this.topChip = topChip;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvPlaceholder = tvPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    // Attaching is done by hand; with attachToParent true, parent must be non-null, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error below.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, so the
    // only normal exit is a binding with all fifteen views.
    missingId: {
      // Lookups run in field order and stop at the first miss, so when several views are absent
      // only the first is reported. Example: if btnSwap is absent, id stays R.id.btnSwap, the two
      // language views before it were found, and the twelve after it are never searched.
      id = R.id.btnInputLanguage;
      // The result is cast to the variable's type, so a view with this id but an unrelated class
      // fails with a ClassCastException instead of the missing-view error.
      ConstraintLayout btnInputLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnInputLanguage == null) {
        break missingId;
      }

      id = R.id.btnOutputLanguage;
      ConstraintLayout btnOutputLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnOutputLanguage == null) {
        break missingId;
      }

      id = R.id.btnSwap;
      ImageView btnSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnSwap == null) {
        break missingId;
      }

      id = R.id.conversationRv;
      RecyclerView conversationRv = ViewBindings.findChildViewById(rootView, id);
      if (conversationRv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.headingTv;
      TextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.micButtonLeft;
      ImageView micButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (micButtonLeft == null) {
        break missingId;
      }

      id = R.id.micButtonRight;
      ImageView micButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (micButtonRight == null) {
        break missingId;
      }

      id = R.id.nads;
      MaterialCardView nads = ViewBindings.findChildViewById(rootView, id);
      if (nads == null) {
        break missingId;
      }

      id = R.id.topChip;
      ConstraintLayout topChip = ViewBindings.findChildViewById(rootView, id);
      if (topChip == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvPlaceholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      return new FragmentConversationBinding((ConstraintLayout) rootView, btnInputLanguage,
          btnOutputLanguage, btnSwap, conversationRv, emptyLayout, headingTv, iv1, iv2,
          micButtonLeft, micButtonRight, nads, topChip, tv1, tv2, tvPlaceholder);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in id/btnSwap rather than a bare number; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
