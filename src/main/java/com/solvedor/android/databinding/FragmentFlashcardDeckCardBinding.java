/*
 * Wraps the fragment_flashcard_deck_card layout: a LinearLayout root with five FrameLayout
 * buttons, a progress bar and a card stack list. bind checks seven children in order and passes
 * them to the constructor. The button fields are named differently from the ids they are found by,
 * and rvCards is a second name for the stack list.
 */
package com.solvedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;

/**
 * Binding for layout fragment_flashcard_deck_card.
 */
public final class FragmentFlashcardDeckCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.fl_flip.
   */
  @NonNull
  public final FrameLayout btnFlip;

  /**
   * Found by R.id.fl_restart.
   */
  @NonNull
  public final FrameLayout btnWrong;

  /**
   * Found by R.id.fl_shuffle.
   */
  @NonNull
  public final FrameLayout btnBack;

  /**
   * Found by R.id.fl_speaker.
   */
  @NonNull
  public final FrameLayout btnRight;

  /**
   * Found by R.id.fl_undo.
   */
  @NonNull
  public final FrameLayout btnSkip;

  /**
   * Found by R.id.pb_completed.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvStack;

  /** Same as {@link #rvStack}, under the name some callers use. */
  @NonNull
  public final RecyclerView rvCards;

  public FragmentFlashcardDeckCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnFlip, @NonNull FrameLayout btnWrong, @NonNull FrameLayout btnBack,
      @NonNull FrameLayout btnRight, @NonNull FrameLayout btnSkip, @NonNull ProgressBar pbProgress,
      @NonNull RecyclerView rvStack) {
    this.rootView = rootView;
    this.btnFlip = btnFlip;
    this.btnWrong = btnWrong;
    this.btnBack = btnBack;
    this.btnRight = btnRight;
    this.btnSkip = btnSkip;
    this.pbProgress = pbProgress;
    this.rvStack = rvStack;
    // Taken from the rvStack argument, so rvCards and rvStack are one RecyclerView.
    this.rvCards = rvStack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlashcardDeckCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlashcardDeckCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the LinearLayout bind casts; attaching with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_flashcard_deck_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlashcardDeckCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Order is fl_flip, fl_restart, fl_shuffle, fl_speaker, fl_undo, pb_completed, rv_stack; the
    // first missing one stops the lookups and is named in the exception.
    missingId: {
      id = R.id.fl_flip;
      FrameLayout btnFlip = ViewBindings.findChildViewById(rootView, id);
      if (btnFlip == null) {
        break missingId;
      }

      id = R.id.fl_restart;
      FrameLayout btnWrong = ViewBindings.findChildViewById(rootView, id);
      if (btnWrong == null) {
        break missingId;
      }

      id = R.id.fl_shuffle;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl_speaker;
      FrameLayout btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.fl_undo;
      FrameLayout btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.pb_completed;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rv_stack;
      RecyclerView rvStack = ViewBindings.findChildViewById(rootView, id);
      if (rvStack == null) {
        break missingId;
      }

      // The five FrameLayout arguments share a type, so their order must follow the constructor's
      // parameters; a swap would compile and bind the wrong button.
      return new FragmentFlashcardDeckCardBinding((LinearLayout) rootView, btnFlip, btnWrong,
          btnBack, btnRight, btnSkip, pbProgress, rvStack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
