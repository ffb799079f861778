/*
 * Binds the deck summary screen. bind looks up seven plain views and the roots of three includes
 * under a FrameLayout root, and wraps each include in a RetryStatusBinding. It throws a
 * NullPointerException naming the first ID that is missing. The inflate overloads inflate
 * fragment_flashcard_deck_card_summary unattached, optionally add it to a parent, and then call
 * bind. Several fields carry names other than their IDs, so the pairs in bind are the map between
 * them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solvedor.android.R;
import com.solvedor.android.ui.view.PictureView;

/**
 * Binding for layout fragment_flashcard_deck_card_summary. lStart is the summary's start-again
 * action, bound like an error state's retry.
 */
public final class FlashcardDeckCardSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnHome;

  @NonNull
  public final LinearLayout llSummary;

  @NonNull
  public final ProgressBar pbScore;

  @NonNull
  public final PictureView ivFlashcardDeck;

  @NonNull
  public final TextView tvFlashcardDeckName;

  @NonNull
  public final TextView tvFlashcardDeckNameTrans;

  @NonNull
  public final TextView tvScoreLabel;

  @NonNull
  public final RetryStatusBinding vErrorData;

  @NonNull
  public final RetryStatusBinding lProgress;

  @NonNull
  public final RetryStatusBinding lStart;

  /**
   * Stores the views without checks. The three RetryStatusBinding arguments are told apart only by
   * position: error state, then loading, then start, as bind passes them.
   */
  public FlashcardDeckCardSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnHome, @NonNull LinearLayout llSummary,
      @NonNull ProgressBar pbScore, @NonNull PictureView ivFlashcardDeck,
      @NonNull TextView tvFlashcardDeckName, @NonNull TextView tvFlashcardDeckNameTrans,
      @NonNull TextView tvScoreLabel, @NonNull RetryStatusBinding vErrorData,
      @NonNull RetryStatusBinding lProgress, @NonNull RetryStatusBinding lStart) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.llSummary = llSummary;
    this.pbScore = pbScore;
    this.ivFlashcardDeck = ivFlashcardDeck;
    this.tvFlashcardDeckName = tvFlashcardDeckName;
    this.tvFlashcardDeckNameTrans = tvFlashcardDeckNameTrans;
    this.tvScoreLabel = tvScoreLabel;
    this.vErrorData = vErrorData;
    this.lProgress = lProgress;
    this.lStart = lStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashcardDeckCardSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashcardDeckCardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout's FrameLayout root. parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_flashcard_deck_card_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashcardDeckCardSummaryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // btnHome is filled from bt_finish. Other pairs below differ in the same way, such as
      // ivFlashcardDeck from pv_image, the two deck names from tv_in_lang_text and
      // tv_out_lang_text, and tvScoreLabel from tv_score.
      id = R.id.bt_finish;
      MaterialButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.ll_summary;
      LinearLayout llSummary = ViewBindings.findChildViewById(rootView, id);
      if (llSummary == null) {
        break missingId;
      }

      id = R.id.pb_score;
      ProgressBar pbScore = ViewBindings.findChildViewById(rootView, id);
      if (pbScore == null) {
        break missingId;
      }

      id = R.id.pv_image;
      PictureView ivFlashcardDeck = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashcardDeck == null) {
        break missingId;
      }

      id = R.id.tv_in_lang_text;
      TextView tvFlashcardDeckName = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashcardDeckName == null) {
        break missingId;
      }

      id = R.id.tv_out_lang_text;
      TextView tvFlashcardDeckNameTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashcardDeckNameTrans == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreLabel == null) {
        break missingId;
      }

      // For each include, only its root is found here; its inner views are not looked up by this
      // method.
      id = R.id.v_error_data;
      View vErrorDataView = ViewBindings.findChildViewById(rootView, id);
      if (vErrorDataView == null) {
        break missingId;
      }
      RetryStatusBinding vErrorData = RetryStatusBinding.bind(vErrorDataView);

      id = R.id.vLoading;
      View lProgressView = ViewBindings.findChildViewById(rootView, id);
      if (lProgressView == null) {
        break missingId;
      }
      // The loading include goes through bindProgressBar, while the error state and start includes
      // use bind. The three RetryStatusBinding fields are therefore built by different routes even
      // though they share a type.
      RetryStatusBinding lProgress = RetryStatusBinding.bindProgressBar(lProgressView);

      id = R.id.l_start;
      View lStartView = ViewBindings.findChildViewById(rootView, id);
      if (lStartView == null) {
        break missingId;
      }
      RetryStatusBinding lStart = RetryStatusBinding.bind(lStartView);

      // Reached only when all ten lookups succeed. The root must be a FrameLayout for the cast to
      // hold; otherwise it throws ClassCastException.
      return new FlashcardDeckCardSummaryBinding((FrameLayout) rootView, btnHome, llSummary,
          pbScore, ivFlashcardDeck, tvFlashcardDeckName, tvFlashcardDeckNameTrans, tvScoreLabel,
          vErrorData, lProgress, lStart);
    }
    // After a break out of the labelled block, id still holds the ID that failed, for example
    // l_start if only the start include is absent. getResourceName turns that ID into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
