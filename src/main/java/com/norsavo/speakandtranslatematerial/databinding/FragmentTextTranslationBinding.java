/*
 * Binds the views of the fragment_text_translation layout to twenty-six typed, non-null fields
 * covering language pickers, an input card, an output area, tool buttons, a character counter and
 * two card containers. A caller either inflates the layout, which attaches it on request and then
 * calls bind, or calls bind on a root it already has. bind checks each id in field order, breaks
 * out at the first view it cannot find and throws a NullPointerException with that id's resource
 * name; otherwise it hands every view to the private constructor. getRoot returns the root
 * ConstraintLayout the lookups were run against.
 */
package com.norsavo.speakandtranslatematerial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.norsavo.speakandtranslatematerial.R;

public final class FragmentTextTranslationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to ConstraintLayout, so a root of any other
   * class fails with a ClassCastException before a binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and assigned once from a successful lookup in bind, so none of
   * them is ever null on a returned binding.
   */
  @NonNull
  public final MaterialCardView adContainerLarge;

  @NonNull
  public final MaterialCardView adContainerSmall;

  @NonNull
  public final ImageView btnAddToFavourite;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ConstraintLayout btnInputLanguage;

  @NonNull
  public final ImageView btnMicrophone;

  /**
   * The field and R.id.btnOutputLanguaged share this spelling; bind looks the id up exactly as
   * written, so the layout's id must match it.
   */
  @NonNull
  public final ConstraintLayout btnOutputLanguaged;

  @NonNull
  public final ImageView btnSpeak;

  @NonNull
  public final ImageView btnSwap;

  @NonNull
  public final MaterialButton btnTranslate;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView headingTv;

  @NonNull
  public final MaterialCardView inputCardLayout;

  @NonNull
  public final EditText inputEdt;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * Declared as plain View, so any widget class with this id satisfies the lookup; the same holds
   * for the field named view.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final LinearLayout outputChip;

  @NonNull
  public final TextView outputTv;

  @NonNull
  public final ConstraintLayout topChip;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCharCounter;

  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, after all twenty-six lookups have passed.
   */
  private FragmentTextTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView adContainerLarge, @NonNull MaterialCardView adContainerSmall,
      @NonNull ImageView btnAddToFavourite, @NonNull ImageView btnCopy, @NonNull ImageView btnDelete,
      @NonNull ConstraintLayout btnInputLanguage, @NonNull ImageView btnMicrophone,
      @NonNull ConstraintLayout btnOutputLanguaged, @NonNull ImageView btnSpeak,
      @NonNull ImageView btnSwap, @NonNull MaterialButton btnTranslate,
      @NonNull ConstraintLayout clContent, @NonNull TextView headingTv,
      @NonNull MaterialCardView inputCardLayout, @NonNull EditText inputEdt, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull View line, @NonNull LinearLayout llTools,
      @NonNull LinearLayout outputChip, @NonNull TextView outputTv,
      @NonNull ConstraintLayout topChip, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvCharCounter, @NonNull View view) {
    this.rootView = rootView;
    this.adContainerLarge = adContainerLarge;
    this.adContainerSmall = adContainerSmall;
    this.btnAddToFavourite = btnAddToFavourite;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnInputLanguage = btnInputLanguage;
    this.btnMicrophone = btnMicrophone;
    this.btnOutputLanguaged = btnOutputLanguaged;
    this.btnSpeak = btnSpeak;
    this.btnSwap = btnSwap;
    this.btnTranslate = btnTranslate;
    this.clContent = clContent;
    this.headingTv = headingTv;
    this.inputCardLayout = inputCardLayout;
    this.inputEdt = inputEdt;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.line = line;
    this.llTools = llTools;
    this.outputChip = outputChip;
    this.outputTv = outputTv;
    this.topChip = topChip;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCharCounter = tvCharCounter;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact root given to bind, which is the view a caller adds to or removes from the
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentTextTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind expects; the parent,
    // when present, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_text_translation, parent, false);
    // With attachToParent true the parent must be non-null, since addView on a null parent throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view throws while the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTextTranslationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error below.
    int id;
    // Every break jumps past the return at the end of this block to the throw, so bind either
    // returns a full binding or throws.
    missingId: {
      // Lookups run in field order and stop at the first miss. Example: if only inputEdt is
      // absent, the fourteen views before it are found, id is left at R.id.inputEdt, and the
      // eleven after it are never searched.
      id = R.id.adContainerLarge;
      MaterialCardView adContainerLarge = ViewBindings.findChildViewById(rootView, id);
      if (adContainerLarge == null) {
        break missingId;
      }

      id = R.id.adContainerSmall;
      MaterialCardView adContainerSmall = ViewBindings.findChildViewById(rootView, id);
      if (adContainerSmall == null) {
        break missingId;
      }

      id = R.id.btnAddToFavourite;
      ImageView btnAddToFavourite = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToFavourite == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnInputLanguage;
      ConstraintLayout btnInputLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnInputLanguage == null) {
        break missingId;
      }

      id = R.id.btnMicrophone;
      ImageView btnMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (btnMicrophone == null) {
        break missingId;
      }

      id = R.id.btnOutputLanguaged;
      ConstraintLayout btnOutputLanguaged = ViewBindings.findChildViewById(rootView, id);
      if (btnOutputLanguaged == null) {
        break missingId;
      }

      id = R.id.btnSpeak;
      ImageView btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.btnSwap;
      ImageView btnSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnSwap == null) {
        break missingId;
      }

      id = R.id.btnTranslate;
      // The lookup result is cast to MaterialButton, so a view with this id of another button
      // class fails with a ClassCastException instead of the missing-view error.
      MaterialButton btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.headingTv;
      TextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      id = R.id.inputCardLayout;
      MaterialCardView inputCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCardLayout == null) {
        break missingId;
      }

      id = R.id.inputEdt;
      // A subclass of EditText with this id passes the cast, while a plain TextView fails it with
      // a ClassCastException.
      EditText inputEdt = ViewBindings.findChildViewById(rootView, id);
      if (inputEdt == null) {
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

      id = R.id.line;
      // No cast can fail here because the variable is typed as View; only a missing id stops this
      // step.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llTools;
      LinearLayout llTools = ViewBindings.findChildViewById(rootView, id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.outputChip;
      LinearLayout outputChip = ViewBindings.findChildViewById(rootView, id);
      if (outputChip == null) {
        break missingId;
      }

      id = R.id.outputTv;
      TextView outputTv = ViewBindings.findChildViewById(rootView, id);
      if (outputTv == null) {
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

      id = R.id.tvCharCounter;
      TextView tvCharCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCounter == null) {
        break missingId;
      }

      id = R.id.view;
      // Last lookup; if it succeeds, every field has a view and the return below runs.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, such as iv1
      // and iv2 or tv1 and tv2, so swapping them would still compile but bind the wrong views.
      return new FragmentTextTranslationBinding((ConstraintLayout) rootView, adContainerLarge,
          adContainerSmall, btnAddToFavourite, btnCopy, btnDelete, btnInputLanguage, btnMicrophone,
          btnOutputLanguaged, btnSpeak, btnSwap, btnTranslate, clContent, headingTv,
          inputCardLayout, inputEdt, iv1, iv2, line, llTools, outputChip, outputTv, topChip, tv1,
          tv2, tvCharCounter, view);
    }
    // id holds the value set just before the failed lookup, so getResourceName names that view in
    // package:type/entry form; an id unknown to these resources throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, for example ending in id/inputEdt,
    // so the missing view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
