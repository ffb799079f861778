/*
 * Binds activity_add_flashcard, whose root is a LinearLayout, to seventeen typed child views: a
 * ConstraintLayout, six EditText fields, two FrameLayouts, two ImageViews, a PictureView, a
 * toolbar, three TextViews and a plain View. Both inflate overloads end in bind, which looks the
 * children up one by one in a fixed order and stops at the first one it cannot find. Callers then
 * reach each child through the final fields, which stay set for the binding's life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solvedor.android.R;
import com.solvedor.android.ui.view.PictureView;

/**
 * Binding for layout activity_add_flashcard.
 */
public final class AddFlashcardBinding implements ViewBinding {
  /**
   * The root is kept private and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clForm;

  @NonNull
  public final EditText etInLangDescription;

  @NonNull
  public final EditText etInLangExample;

  @NonNull
  public final EditText etInLangText;

  @NonNull
  public final EditText etOutLangDescription;

  @NonNull
  public final EditText etOutLangExample;

  @NonNull
  public final EditText etOutLangText;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flFront;

  @NonNull
  public final ImageView ivOutLangFlag;

  @NonNull
  public final ImageView ivRemove;

  /**
   * PictureView is the app's own view class; bind looks it up like the platform views.
   */
  @NonNull
  public final PictureView pvImage;

  @NonNull
  public final MaterialToolbar tbAddFlashcard;

  @NonNull
  public final TextView tvAddEmoji;

  @NonNull
  public final TextView tvAddPhoto;

  @NonNull
  public final TextView tvFlipCard;

  /**
   * Declared as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * The constructor does no checks; bind is the path that makes sure each view exists before
   * calling it.
   */
  public AddFlashcardBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clForm,
      @NonNull EditText etInLangDescription, @NonNull EditText etInLangExample,
      @NonNull EditText etInLangText, @NonNull EditText etOutLangDescription,
      @NonNull EditText etOutLangExample, @NonNull EditText etOutLangText,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flFront, @NonNull ImageView ivOutLangFlag,
      @NonNull ImageView ivRemove, @NonNull PictureView pvImage,
      @NonNull MaterialToolbar tbAddFlashcard, @NonNull TextView tvAddEmoji,
      @NonNull TextView tvAddPhoto, @NonNull TextView tvFlipCard, @NonNull View vLine) {
    this.rootView = rootView;
    this.clForm = clForm;
    this.etInLangDescription = etInLangDescription;
    this.etInLangExample = etInLangExample;
    this.etInLangText = etInLangText;
    this.etOutLangDescription = etOutLangDescription;
    this.etOutLangExample = etOutLangExample;
    this.etOutLangText = etOutLangText;
    this.flBack = flBack;
    this.flFront = flFront;
    this.ivOutLangFlag = ivOutLangFlag;
    this.ivRemove = ivRemove;
    this.pvImage = pvImage;
    this.tbAddFlashcard = tbAddFlashcard;
    this.tvAddEmoji = tvAddEmoji;
    this.tvAddPhoto = tvAddPhoto;
    this.tvFlipCard = tvFlipCard;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFlashcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFlashcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding happens just below, and
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_flashcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFlashcardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after it, and only a full set
    // of seventeen views reaches the return inside.
    missingId: {
      id = R.id.cl_form;
      // findChildViewById is generic, so a view with this id but of another class throws
      // ClassCastException here rather than giving null.
      ConstraintLayout clForm = ViewBindings.findChildViewById(rootView, id);
      if (clForm == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, which is the order in which the error path
      // can report them.
      id = R.id.et_in_lang_description;
      EditText etInLangDescription = ViewBindings.findChildViewById(rootView, id);
      if (etInLangDescription == null) {
        break missingId;
      }

      id = R.id.et_in_lang_example;
      EditText etInLangExample = ViewBindings.findChildViewById(rootView, id);
      if (etInLangExample == null) {
        break missingId;
      }

      id = R.id.et_in_lang_text;
      EditText etInLangText = ViewBindings.findChildViewById(rootView, id);
      if (etInLangText == null) {
        break missingId;
      }

      id = R.id.et_out_lang_description;
      EditText etOutLangDescription = ViewBindings.findChildViewById(rootView, id);
      if (etOutLangDescription == null) {
        break missingId;
      }

      id = R.id.et_out_lang_example;
      EditText etOutLangExample = ViewBindings.findChildViewById(rootView, id);
      if (etOutLangExample == null) {
        break missingId;
      }

      // Example: if et_out_lang_text and v_line are both absent, the break here fires first and
      // the message names et_out_lang_text.
      id = R.id.et_out_lang_text;
      EditText etOutLangText = ViewBindings.findChildViewById(rootView, id);
      if (etOutLangText == null) {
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

      id = R.id.iv_out_lang_flag;
      ImageView ivOutLangFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivOutLangFlag == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.pv_image;
      // A lookup that fails here has already found eleven views, which are dropped with the
      // exception.
      PictureView pvImage = ViewBindings.findChildViewById(rootView, id);
      if (pvImage == null) {
        break missingId;
      }

      id = R.id.tb_add_flashcard;
      MaterialToolbar tbAddFlashcard = ViewBindings.findChildViewById(rootView, id);
      if (tbAddFlashcard == null) {
        break missingId;
      }

      id = R.id.tv_add_emoji;
      TextView tvAddEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEmoji == null) {
        break missingId;
      }

      id = R.id.tv_add_photo;
      TextView tvAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhoto == null) {
        break missingId;
      }

      id = R.id.tv_flip_card;
      TextView tvFlipCard = ViewBindings.findChildViewById(rootView, id);
      if (tvFlipCard == null) {
        break missingId;
      }

      // The last lookup; passing it means all seventeen views are present.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new AddFlashcardBinding((LinearLayout) rootView, clForm, etInLangDescription,
          etInLangExample, etInLangText, etOutLangDescription, etOutLangExample, etOutLangText,
          flBack, flFront, ivOutLangFlag, ivRemove, pvImage, tbAddFlashcard, tvAddEmoji,
          tvAddPhoto, tvFlipCard, vLine);
    }
    // Builds the message from the full resource name of the id whose lookup failed, such as
    // package:id/v_line.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the same type the three bindings use for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
