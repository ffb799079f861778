/*
 * Wraps item_list_flashcard_deck_list, rooted in a LinearLayout, in an object holding a card view,
 * lock icon, PictureView and two language texts, plus an int bindingType. inflate builds the
 * layout and passes its root to bind, which checks five ids in order and throws at the first
 * absent one, naming it. bind always sets bindingType to 0; only the public constructor can store
 * another value.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.solvedor.android.R;
import com.solvedor.android.ui.view.PictureView;

/**
 * Binding for layout item_list_flashcard_deck_list.
 */
public final class ItemFlashcardDeckListBinding implements ViewBinding {
  // Selects which layout this binding instance was created for.
  public final int bindingType;

  /**
   * The view given to bind, cast to LinearLayout at construction and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvImage;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final PictureView pvImage;

  @NonNull
  public final TextView tvInLangText;

  @NonNull
  public final TextView tvOutLangText;

  /**
   * Takes bindingType last and stores it before the views; no check ties its value to the
   * references given.
   */
  public ItemFlashcardDeckListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvImage, @NonNull ImageView ivLock, @NonNull PictureView pvImage,
      @NonNull TextView tvInLangText, @NonNull TextView tvOutLangText, int bindingType) {
    this.bindingType = bindingType;
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.ivLock = ivLock;
    this.pvImage = pvImage;
    this.tvInLangText = tvInLangText;
    this.tvOutLangText = tvOutLangText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashcardDeckListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashcardDeckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the item's own root, not parent; the manual addView
    // below needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_list_flashcard_deck_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashcardDeckListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // For example, if every view except tv_out_lang_text is present, four lookups pass, id is
    // R.id.tv_out_lang_text at the break and the exception names it.
    missingId: {
      id = R.id.cv_image;
      MaterialCardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.pv_image;
      PictureView pvImage = ViewBindings.findChildViewById(rootView, id);
      if (pvImage == null) {
        break missingId;
      }

      id = R.id.tv_in_lang_text;
      TextView tvInLangText = ViewBindings.findChildViewById(rootView, id);
      if (tvInLangText == null) {
        break missingId;
      }

      id = R.id.tv_out_lang_text;
      TextView tvOutLangText = ViewBindings.findChildViewById(rootView, id);
      if (tvOutLangText == null) {
        break missingId;
      }

      // The fixed 0 is the only bindingType this path produces.
      return new ItemFlashcardDeckListBinding((LinearLayout) rootView, cvImage, ivLock, pvImage,
          tvInLangText, tvOutLangText, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
