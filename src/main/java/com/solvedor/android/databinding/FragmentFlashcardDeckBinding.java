/*
 * Wraps the fragment_flashcard_deck layout: a ConstraintLayout root holding deck details, a
 * flashcard list, three cards and three included sections. bind checks twelve children in a fixed
 * order. Nine are stored as views, and the three included ones are wrapped in nested bindings
 * through separate factory methods. Several field names differ from the ids they are found by, so
 * the mapping lives in bind. ivMenu is a second name for ivActionMore.
 */
package com.solvedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.ChartsProgressBinding;
import app.databinding.RetryStatusBinding;

import com.solvedor.android.R;
import com.solvedor.android.ui.view.PictureView;

/**
 * Binding for layout fragment_flashcard_deck.
 */
public final class FragmentFlashcardDeckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActionMore;

  /**
   * Found by R.id.ll_card.
   */
  @NonNull
  public final LinearLayout matchingCard;

  /**
   * Found by R.id.ll_choose.
   */
  @NonNull
  public final LinearLayout multipleChoiceCard;

  /**
   * Found by R.id.ll_match.
   */
  @NonNull
  public final LinearLayout connectItemsCard;

  @NonNull
  public final NestedScrollView nsvContent;

  /**
   * Found by R.id.pv_image.
   */
  @NonNull
  public final PictureView picture;

  @NonNull
  public final RecyclerView rvFlashcards;

  /**
   * Found by R.id.tv_number_of_flashcards.
   */
  @NonNull
  public final TextView flashcardsRecyclerTitle;

  /**
   * Found by R.id.tv_title.
   */
  @NonNull
  public final TextView deckName;

  /**
   * Nested binding over the view with id v_error_data, built by RetryStatusBinding.bind.
   */
  @NonNull
  public final RetryStatusBinding emptyState;

  /**
   * Same binding type as emptyState but built from vLoading by RetryStatusBinding.bindProgressBar,
   * so the two are separate objects over separate views.
   */
  @NonNull
  public final RetryStatusBinding loading;

  /**
   * Nested binding over v_progress_charts, built by ChartsProgressBinding.bindCharts.
   */
  @NonNull
  public final ChartsProgressBinding chartsProgress;

  /** Same as {@link #ivActionMore}, under the name some callers use. */
  @NonNull
  public final ImageView ivMenu;

  /**
   * Stores its thirteen arguments unchecked; bind is the path that ensures none of them is null.
   */
  public FragmentFlashcardDeckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActionMore, @NonNull LinearLayout matchingCard,
      @NonNull LinearLayout multipleChoiceCard, @NonNull LinearLayout connectItemsCard,
      @NonNull NestedScrollView nsvContent, @NonNull PictureView picture,
      @NonNull RecyclerView rvFlashcards, @NonNull TextView flashcardsRecyclerTitle,
      @NonNull TextView deckName, @NonNull RetryStatusBinding emptyState,
      @NonNull RetryStatusBinding loading, @NonNull ChartsProgressBinding chartsProgress) {
    this.rootView = rootView;
    this.ivActionMore = ivActionMore;
    this.matchingCard = matchingCard;
    this.multipleChoiceCard = multipleChoiceCard;
    this.connectItemsCard = connectItemsCard;
    this.nsvContent = nsvContent;
    this.picture = picture;
    this.rvFlashcards = rvFlashcards;
    this.flashcardsRecyclerTitle = flashcardsRecyclerTitle;
    this.deckName = deckName;
    this.emptyState = emptyState;
    this.loading = loading;
    this.chartsProgress = chartsProgress;
    // Taken from the ivActionMore argument, so ivMenu and ivActionMore always hold one ImageView.
    this.ivMenu = ivActionMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlashcardDeckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlashcardDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the ConstraintLayout bind casts; addView below needs a non-null
    // parent when attaching.
    View root = inflater.inflate(R.layout.fragment_flashcard_deck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlashcardDeckBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Lookups run from iv_action_more to v_progress_charts, and the first absent id breaks to the
    // throw, so later ids are never checked; for example, a missing pv_image is reported even if
    // tv_title is also missing.
    missingId: {
      id = R.id.iv_action_more;
      ImageView ivActionMore = ViewBindings.findChildViewById(rootView, id);
      if (ivActionMore == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout matchingCard = ViewBindings.findChildViewById(rootView, id);
      if (matchingCard == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout multipleChoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (multipleChoiceCard == null) {
        break missingId;
      }

      id = R.id.ll_match;
      LinearLayout connectItemsCard = ViewBindings.findChildViewById(rootView, id);
      if (connectItemsCard == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.pv_image;
      PictureView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.rv_flashcards;
      RecyclerView rvFlashcards = ViewBindings.findChildViewById(rootView, id);
      if (rvFlashcards == null) {
        break missingId;
      }

      id = R.id.tv_number_of_flashcards;
      TextView flashcardsRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (flashcardsRecyclerTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView deckName = ViewBindings.findChildViewById(rootView, id);
      if (deckName == null) {
        break missingId;
      }

      id = R.id.v_error_data;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // The nested binding is built right after its null check, before id moves on; only a null
      // lookup, not this call, produces the missing-id message.
      RetryStatusBinding emptyState = RetryStatusBinding.bind(emptyStateView);

      id = R.id.vLoading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Uses bindProgressBar rather than bind, although the result has the same RetryStatusBinding
      // type as emptyState.
      RetryStatusBinding loading = RetryStatusBinding.bindProgressBar(loadingView);

      id = R.id.v_progress_charts;
      View chartsProgressView = ViewBindings.findChildViewById(rootView, id);
      if (chartsProgressView == null) {
        break missingId;
      }
      // This is the last lookup; once it passes, all twelve children exist and only the root cast
      // below can still fail.
      ChartsProgressBinding chartsProgress = ChartsProgressBinding.bindCharts(chartsProgressView);

      // Argument order must match the constructor's parameters; several share a type, such as the
      // three LinearLayouts and the two RetryStatusBindings, so a swap would still compile.
      return new FragmentFlashcardDeckBinding((ConstraintLayout) rootView, ivActionMore,
          matchingCard, multipleChoiceCard, connectItemsCard, nsvContent, picture, rvFlashcards,
          flashcardsRecyclerTitle, deckName, emptyState, loading, chartsProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
