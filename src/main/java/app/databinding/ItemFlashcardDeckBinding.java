/*
 * Wraps the flashcard deck item layout, rooted in a LinearLayout, in an object holding a card
 * view, a lock icon, a PictureView and the in- and out-language texts. inflate builds
 * item_list_flashcard_deck and passes the root to bind, which checks five ids in order and throws
 * at the first one absent, naming it. These are the same ids ItemFlashcardDeckListBinding looks
 * up, so bind accepts any view tree with a LinearLayout root that holds those views.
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
 * Binding for layout item_list_flashcard_deck.
 */
public final class ItemFlashcardDeckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under id cv_image; lockIcon, pictureView and the two texts likewise come from iv_lock,
   * pv_image, tv_in_lang_text and tv_out_lang_text.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final PictureView pictureView;

  @NonNull
  public final TextView inLangText;

  @NonNull
  public final TextView outLangText;

  public ItemFlashcardDeckBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView lockIcon,
      @NonNull PictureView pictureView, @NonNull TextView inLangText,
      @NonNull TextView outLangText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.lockIcon = lockIcon;
    this.pictureView = pictureView;
    this.inLangText = inLangText;
    this.outLangText = outLangText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashcardDeckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the item is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashcardDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the item's LinearLayout; attaching, when asked, is
    // done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_flashcard_deck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashcardDeckBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A null lookup breaks out with id left on it; for example, if cv_image and iv_lock are found
    // but pv_image is not, the message names pv_image.
    missingId: {
      id = R.id.cv_image;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.pv_image;
      PictureView pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }

      id = R.id.tv_in_lang_text;
      TextView inLangText = ViewBindings.findChildViewById(rootView, id);
      if (inLangText == null) {
        break missingId;
      }

      id = R.id.tv_out_lang_text;
      TextView outLangText = ViewBindings.findChildViewById(rootView, id);
      if (outLangText == null) {
        break missingId;
      }

      return new ItemFlashcardDeckBinding((LinearLayout) rootView, cardView, lockIcon, pictureView,
          inLangText, outLangText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
