/*
 * Looks up every required child of the activity_add_flashcard_deck layout once and keeps each as a
 * public final field, so the screen reads views without repeated lookups. inflate builds the view
 * tree and hands it to bind. bind finds each id in a fixed order, wraps the two included layouts
 * in RetryStatusBinding, and either builds the binding or throws naming the first id it could not
 * find. tvName and tvOutLang are filled with the same TextView.
 */
package databinding;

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

import app.databinding.RetryStatusBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.solvedor.android.R;
import com.solvedor.android.ui.view.PictureView;

/**
 * Binding for layout activity_add_flashcard_deck.
 */
public final class ActivityAddFlashcardDeckBinding implements ViewBinding {
  /**
   * The inflated FrameLayout; every field below is a descendant of it found in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clForm;

  @NonNull
  public final EditText etInLangText;

  @NonNull
  public final EditText etOutLangText;

  @NonNull
  public final ImageView ivOutFlag;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final LinearLayout llOutFlag;

  @NonNull
  public final PictureView pvImage;

  @NonNull
  public final MaterialToolbar tbAddFlashcardDeck;

  @NonNull
  public final TextView tvAddEmoji;

  @NonNull
  public final TextView tvAddPhoto;

  @NonNull
  public final TextView tvInLang;

  /** Same as {@link #tvOutLang}, under the name the language sheet's callback uses. */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOutLang;

  /**
   * Binding over the included layout found at v_error_data, created with RetryStatusBinding.bind.
   */
  @NonNull
  public final RetryStatusBinding vErrorData;

  @NonNull
  public final View vLine;

  /**
   * Binding over the view with id vLoading, built by RetryStatusBinding.bindProgressBar rather
   * than bind.
   */
  @NonNull
  public final RetryStatusBinding vLoading;

  /**
   * Stores the references as given, with no lookup or null check; bind is the path that ensures
   * they all come from the same inflated tree.
   */
  public ActivityAddFlashcardDeckBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clForm, @NonNull EditText etInLangText,
      @NonNull EditText etOutLangText, @NonNull ImageView ivOutFlag, @NonNull ImageView ivRemove,
      @NonNull LinearLayout llOutFlag, @NonNull PictureView pvImage,
      @NonNull MaterialToolbar tbAddFlashcardDeck, @NonNull TextView tvAddEmoji,
      @NonNull TextView tvAddPhoto, @NonNull TextView tvInLang, @NonNull TextView tvName,
      @NonNull TextView tvOutLang, @NonNull RetryStatusBinding vErrorData, @NonNull View vLine,
      @NonNull RetryStatusBinding vLoading) {
    this.rootView = rootView;
    this.clForm = clForm;
    this.etInLangText = etInLangText;
    this.etOutLangText = etOutLangText;
    this.ivOutFlag = ivOutFlag;
    this.ivRemove = ivRemove;
    this.llOutFlag = llOutFlag;
    this.pvImage = pvImage;
    this.tbAddFlashcardDeck = tbAddFlashcardDeck;
    this.tvAddEmoji = tvAddEmoji;
    this.tvAddPhoto = tvAddPhoto;
    this.tvInLang = tvInLang;
    this.tvName = tvName;
    this.tvOutLang = tvOutLang;
    this.vErrorData = vErrorData;
    this.vLine = vLine;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFlashcardDeckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFlashcardDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout params generated by
    // parent while leaving it detached; addView then attaches it only when asked. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_add_flashcard_deck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFlashcardDeckBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // findChildViewById searches rootView's descendants. Reaching the end of this block means
    // every lookup succeeded, because the only ways out are break and return.
    missingId: {
      id = R.id.cl_form;
      ConstraintLayout clForm = ViewBindings.findChildViewById(rootView, id);
      if (clForm == null) {
        break missingId;
      }

      id = R.id.et_in_lang_text;
      EditText etInLangText = ViewBindings.findChildViewById(rootView, id);
      if (etInLangText == null) {
        break missingId;
      }

      id = R.id.et_out_lang_text;
      EditText etOutLangText = ViewBindings.findChildViewById(rootView, id);
      if (etOutLangText == null) {
        break missingId;
      }

      id = R.id.iv_out_flag;
      ImageView ivOutFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivOutFlag == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.ll_out_flag;
      LinearLayout llOutFlag = ViewBindings.findChildViewById(rootView, id);
      if (llOutFlag == null) {
        break missingId;
      }

      id = R.id.pv_image;
      PictureView pvImage = ViewBindings.findChildViewById(rootView, id);
      if (pvImage == null) {
        break missingId;
      }

      id = R.id.tb_add_flashcard_deck;
      MaterialToolbar tbAddFlashcardDeck = ViewBindings.findChildViewById(rootView, id);
      if (tbAddFlashcardDeck == null) {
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

      id = R.id.tv_in_lang;
      TextView tvInLang = ViewBindings.findChildViewById(rootView, id);
      if (tvInLang == null) {
        break missingId;
      }

      id = R.id.tv_out_lang;
      TextView tvOutLang = ViewBindings.findChildViewById(rootView, id);
      if (tvOutLang == null) {
        break missingId;
      }

      id = R.id.v_error_data;
      View vErrorDataView = ViewBindings.findChildViewById(rootView, id);
      if (vErrorDataView == null) {
        break missingId;
      }
      // The include is wrapped only after its root view is confirmed non-null.
      RetryStatusBinding vErrorData = RetryStatusBinding.bind(vErrorDataView);

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLoading;
      View vLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingView == null) {
        break missingId;
      }
      // Uses bindProgressBar rather than bind, so the vLoading include goes through a different
      // factory from v_error_data.
      RetryStatusBinding vLoading = RetryStatusBinding.bindProgressBar(vLoadingView);

      // tvOutLang is passed twice, filling both tvName and tvOutLang; the root cast needs the
      // layout's root to be a FrameLayout.
      return new ActivityAddFlashcardDeckBinding((FrameLayout) rootView, clForm, etInLangText,
          etOutLangText, ivOutFlag, ivRemove, llOutFlag, pvImage, tbAddFlashcardDeck, tvAddEmoji,
          tvAddPhoto, tvInLang, tvOutLang, tvOutLang, vErrorData, vLine, vLoading);
    }
    // Reached only after a break. getResourceName turns the int id into a readable name such as
    // com.solvedor.android:id/tv_add_photo for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
