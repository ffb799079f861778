package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the summary cards of single answers: item_list_summary_choice, _connect_items,
 * _fill_blanks, _formulate_sentences, _listen_and_repeat and _moving_blocks share these views.
 * bindingType records which of them was inflated.
 */
public final class ItemSummaryAnswerBinding implements ViewBinding {
  // Selects which layout this binding instance was created for.
  public final int bindingType;

  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvCorrectAnswers;

  @NonNull
  public final TextView tvCorrectAnswersLabel;

  @NonNull
  public final TextView answersText;

  @NonNull
  public final SummaryHeaderBinding header;

  public ItemSummaryAnswerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvCorrectAnswers, @NonNull TextView tvCorrectAnswersLabel,
      @NonNull TextView answersText, @NonNull SummaryHeaderBinding header, int bindingType) {
    this.bindingType = bindingType;
    this.rootView = rootView;
    this.tvCorrectAnswers = tvCorrectAnswers;
    this.tvCorrectAnswersLabel = tvCorrectAnswersLabel;
    this.answersText = answersText;
    this.header = header;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
