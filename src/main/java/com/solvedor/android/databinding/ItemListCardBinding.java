/*
 * Binds item_list_card: a FrameLayout root holding a front and a back MaterialCardView, each with
 * its own FrameLayout and PictureView, plus three in-language and three out-language text views.
 * inflate creates the layout and calls bind. bind checks all twelve ids in a fixed order and
 * throws a NullPointerException naming the first absent one, so a binding exists only when every
 * view was found. All fields are final and set once in the constructor.
 */
package com.solvedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.solvedor.android.R;
import com.solvedor.android.ui.view.PictureView;

/**
 * Binding for layout item_list_card.
 */
public final class ItemListCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardFront;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flFront;

  @NonNull
  public final PictureView pvImageBack;

  @NonNull
  public final PictureView pvImageFront;

  @NonNull
  public final TextView tvInLangDescription;

  @NonNull
  public final TextView tvInLangExample;

  @NonNull
  public final TextView tvInLangText;

  @NonNull
  public final TextView tvOutLangDescription;

  @NonNull
  public final TextView tvOutLangExample;

  @NonNull
  public final TextView tvOutLangText;

  /**
   * The arguments are positional and many share a type, so swapping two TextView or two
   * FrameLayout arguments compiles but wires the wrong view. bind passes them in the order the
   * fields are declared.
   */
  public ItemListCardBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardBack,
      @NonNull MaterialCardView cardFront, @NonNull FrameLayout flBack,
      @NonNull FrameLayout flFront, @NonNull PictureView pvImageBack,
      @NonNull PictureView pvImageFront, @NonNull TextView tvInLangDescription,
      @NonNull TextView tvInLangExample, @NonNull TextView tvInLangText,
      @NonNull TextView tvOutLangDescription, @NonNull TextView tvOutLangExample,
      @NonNull TextView tvOutLangText) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.flBack = flBack;
    this.flFront = flFront;
    this.pvImageBack = pvImageBack;
    this.pvImageFront = pvImageFront;
    this.tvInLangDescription = tvInLangDescription;
    this.tvInLangExample = tvInLangExample;
    this.tvInLangText = tvInLangText;
    this.tvOutLangDescription = tvOutLangDescription;
    this.tvOutLangExample = tvOutLangExample;
    this.tvOutLangText = tvOutLangText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. When attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Within each pair, back is looked up before front: cv_back, cv_front, fl_back, fl_front,
      // pv_image_back, pv_image_front, then the three in-language and three out-language texts. If
      // cv_front and tv_out_lang_text are both missing, only cv_front is reported, because the
      // block breaks at the first failure.
      id = R.id.cv_back;
      MaterialCardView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.cv_front;
      MaterialCardView cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_front;
      FrameLayout flFront = ViewBindings.findChildViewById(rootView, id);
      if (flFront == null) {
        break missingId;
      }

      id = R.id.pv_image_back;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at the assignment, not with the missing-view message.
      PictureView pvImageBack = ViewBindings.findChildViewById(rootView, id);
      if (pvImageBack == null) {
        break missingId;
      }

      id = R.id.pv_image_front;
      PictureView pvImageFront = ViewBindings.findChildViewById(rootView, id);
      if (pvImageFront == null) {
        break missingId;
      }

      // The six text lookups pair each in-language field with an out-language field of the same
      // role: description, example and text.
      id = R.id.tv_in_lang_description;
      TextView tvInLangDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInLangDescription == null) {
        break missingId;
      }

      id = R.id.tv_in_lang_example;
      TextView tvInLangExample = ViewBindings.findChildViewById(rootView, id);
      if (tvInLangExample == null) {
        break missingId;
      }

      id = R.id.tv_in_lang_text;
      TextView tvInLangText = ViewBindings.findChildViewById(rootView, id);
      if (tvInLangText == null) {
        break missingId;
      }

      id = R.id.tv_out_lang_description;
      TextView tvOutLangDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOutLangDescription == null) {
        break missingId;
      }

      id = R.id.tv_out_lang_example;
      TextView tvOutLangExample = ViewBindings.findChildViewById(rootView, id);
      if (tvOutLangExample == null) {
        break missingId;
      }

      id = R.id.tv_out_lang_text;
      TextView tvOutLangText = ViewBindings.findChildViewById(rootView, id);
      if (tvOutLangText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ItemListCardBinding((FrameLayout) rootView, cardBack, cardFront, flBack, flFront,
          pvImageBack, pvImageFront, tvInLangDescription, tvInLangExample, tvInLangText,
          tvOutLangDescription, tvOutLangExample, tvOutLangText);
    }
    // Reached only via a break. getResourceName turns id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
