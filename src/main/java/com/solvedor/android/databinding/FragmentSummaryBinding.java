/*
 * Binds fragment_summary: a FrameLayout root holding a score emoji text, a scroll container, a
 * score progress bar, an answers list, three text views and two included status views. bind looks
 * up nine ids in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names it. Otherwise every view is passed to the constructor. Several
 * views are exposed under a second field name, each alias holding the very same object as its
 * partner.
 */
package com.solvedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.emoji2.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.RetryStatusBinding;

import com.solvedor.android.R;

/**
 * Binding for layout fragment_summary.
 */
public final class FragmentSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmojiTextView emojiText;

  @NonNull
  public final NestedScrollView nsvSummary;

  @NonNull
  public final ProgressBar pbScore;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView tvYourAnswerLabel;

  @NonNull
  public final RetryStatusBinding retryStatus;

  /** The same view, under the name the screen reads it by. */
  public final RetryStatusBinding vErrorData;

  @NonNull
  public final RetryStatusBinding progressStatus;

  /** The same view, under the name the screen reads it by. */
  public final RetryStatusBinding vLoading;

  /** Same as {@link #emojiText}, under the name some callers use. */
  @NonNull
  public final EmojiTextView etvScore;

  /** Same as {@link #resultsList}, under the name some callers use. */
  @NonNull
  public final RecyclerView rvAnswers;

  /** Same as {@link #messageText}, under the name some callers use. */
  @NonNull
  public final TextView tvScoreLabel;

  public FragmentSummaryBinding(@NonNull FrameLayout rootView, @NonNull EmojiTextView emojiText,
      @NonNull NestedScrollView nsvSummary, @NonNull ProgressBar pbScore,
      @NonNull RecyclerView resultsList, @NonNull TextView tvScore, @NonNull TextView messageText,
      @NonNull TextView tvYourAnswerLabel, @NonNull RetryStatusBinding retryStatus,
      @NonNull RetryStatusBinding progressStatus) {
    this.rootView = rootView;
    this.emojiText = emojiText;
    this.nsvSummary = nsvSummary;
    this.pbScore = pbScore;
    this.resultsList = resultsList;
    this.tvScore = tvScore;
    this.messageText = messageText;
    this.tvYourAnswerLabel = tvYourAnswerLabel;
    this.retryStatus = retryStatus;
    this.vErrorData = retryStatus;
    this.progressStatus = progressStatus;
    this.vLoading = progressStatus;
    this.etvScore = emojiText;
    this.rvAnswers = resultsList;
    this.tvScoreLabel = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent contributes layout params only. attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Some ids and field names differ: etv_score fills emojiText, rv_answers fills resultsList
      // and tv_score_label fills messageText. For example, if rv_answers is absent, id stays
      // R.id.rv_answers and the message carries that resource's name. tv_score and later ids are
      // then never checked.
      id = R.id.etv_score;
      EmojiTextView emojiText = ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      id = R.id.nsv_summary;
      NestedScrollView nsvSummary = ViewBindings.findChildViewById(rootView, id);
      if (nsvSummary == null) {
        break missingId;
      }

      id = R.id.pb_score;
      ProgressBar pbScore = ViewBindings.findChildViewById(rootView, id);
      if (pbScore == null) {
        break missingId;
      }

      id = R.id.rv_answers;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_label;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_your_answer_label;
      TextView tvYourAnswerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYourAnswerLabel == null) {
        break missingId;
      }

      // The two includes go through different factory calls: v_error_data through
      // RetryStatusBinding.bind and vLoading through RetryStatusBinding.bindProgressBar. Each is
      // wrapped only after its null check passes.
      id = R.id.v_error_data;
      View retryStatusView = ViewBindings.findChildViewById(rootView, id);
      if (retryStatusView == null) {
        break missingId;
      }
      RetryStatusBinding retryStatus = RetryStatusBinding.bind(retryStatusView);

      id = R.id.vLoading;
      View progressStatusView = ViewBindings.findChildViewById(rootView, id);
      if (progressStatusView == null) {
        break missingId;
      }
      RetryStatusBinding progressStatus = RetryStatusBinding.bindProgressBar(progressStatusView);

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentSummaryBinding((FrameLayout) rootView, emojiText, nsvSummary, pbScore,
          resultsList, tvScore, messageText, tvYourAnswerLabel, retryStatus, progressStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
