package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.solvedor.android.ui.view.PictureView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * One class for two kinds of layout with a ConstraintLayout root. The first constructor serves the
 * dialogue lines, item_list_dialog_start (type 0) and item_list_dialog_end (type 1); the second
 * serves the exercise header, view_header_exercise (type 2). Fields of the other kind stay null;
 * tvText is filled by both.
 */
public final class DialogItemBinding implements ViewBinding {
  // Selects which layout this binding instance was created for.
  public final int bindingType;

  @NonNull
  private final ConstraintLayout rootView;

  /** The whole bubble, animated when a line appears; the root view. */
  public final ConstraintLayout bubbleView;

  public final MaterialCardView cvVoice;

  /** Same as {@link #cvVoice}, under the name some callers use. */
  public final MaterialCardView cardView;

  /** The expandable block of translation and explanation. */
  public final ExpandableLayout expandableLayout;

  public final ImageView ivVoice;

  /** Same as {@link #ivVoice}, under the name some callers use. */
  public final ImageView playIcon;

  public final LinearLayout llTipSections;

  public final TextView tvExplanation;

  public final TextView tvExplanationLabel;

  public final TextView tvText;

  public final TextView tvTranslation;

  public final TextView tvTranslationLabel;

  public final EmojiTextView etvEmoji;

  public final FrameLayout flText;

  public final ImageView ivAudioVisibility;

  public final ImageView ivTranslationVisibility;

  public final PictureView pvImage;

  public final TextView tvOutLangText;

  public final TextView tvTitle;

  public final TranslationItemBinding translationItem;

  /**
   * A dialogue line; layoutType is 0 for the other speaker and 1 for the learner.
   */
  public DialogItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cvVoice,
      @NonNull ExpandableLayout elTipSections, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llTipSections, @NonNull TextView tvExplanation,
      @NonNull TextView tvExplanationLabel, @NonNull TextView tvText,
      @NonNull TextView tvTranslation, @NonNull TextView tvTranslationLabel, int layoutType) {
    this.bindingType = layoutType;
    this.rootView = rootView;
    this.bubbleView = rootView;
    this.cvVoice = cvVoice;
    this.cardView = cvVoice;
    this.expandableLayout = elTipSections;
    this.ivVoice = ivVoice;
    this.playIcon = ivVoice;
    this.llTipSections = llTipSections;
    this.tvExplanation = tvExplanation;
    this.tvExplanationLabel = tvExplanationLabel;
    this.tvText = tvText;
    this.tvTranslation = tvTranslation;
    this.tvTranslationLabel = tvTranslationLabel;
    this.etvEmoji = null;
    this.flText = null;
    this.ivAudioVisibility = null;
    this.ivTranslationVisibility = null;
    this.pvImage = null;
    this.tvOutLangText = null;
    this.tvTitle = null;
    this.translationItem = null;
  }

  /**
   * The exercise header, type 2; translationItem is the bound v_translation include.
   */
  public DialogItemBinding(@NonNull ConstraintLayout rootView, @NonNull EmojiTextView etvEmoji,
      @NonNull FrameLayout flText, @NonNull ImageView ivAudioVisibility,
      @NonNull ImageView ivTranslationVisibility, @NonNull PictureView pvImage,
      @NonNull TextView tvOutLangText, @NonNull TextView tvText, @NonNull TextView tvTitle,
      @NonNull TranslationItemBinding translationItem) {
    this.bindingType = 2;
    this.rootView = rootView;
    this.etvEmoji = etvEmoji;
    this.flText = flText;
    this.ivAudioVisibility = ivAudioVisibility;
    this.ivTranslationVisibility = ivTranslationVisibility;
    this.pvImage = pvImage;
    this.tvOutLangText = tvOutLangText;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.translationItem = translationItem;
    this.bubbleView = null;
    this.cvVoice = null;
    this.cardView = null;
    this.expandableLayout = null;
    this.ivVoice = null;
    this.playIcon = null;
    this.llTipSections = null;
    this.tvExplanation = null;
    this.tvExplanationLabel = null;
    this.tvTranslation = null;
    this.tvTranslationLabel = null;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
