/*
 * Holds the views of the flashcard deck list screen: a LinearLayout root with a RecyclerView and a
 * MaterialToolbar. The inflate overloads create the layout and pass its root to bind. bind looks
 * both children up by id and builds the binding, or throws naming the first id it could not find.
 * getRoot returns the same root that bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solvedor.android.R;

/**
 * Binding for layout activity_flashcard_decks_list.
 */
public final class FlashcardDecksListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFlashcardDecks;

  @NonNull
  public final MaterialToolbar tbFlashcardDecksList;

  public FlashcardDecksListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFlashcardDecks, @NonNull MaterialToolbar tbFlashcardDecksList) {
    this.rootView = rootView;
    this.rvFlashcardDecks = rvFlashcardDecks;
    this.tbFlashcardDecksList = tbFlashcardDecksList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashcardDecksListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashcardDecksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params and attaching is left
    // to the addView below. A true flag with a null parent throws NullPointerException at that
    // addView.
    View root = inflater.inflate(R.layout.activity_flashcard_decks_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashcardDecksListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and the return inside runs
    // only when both views are found. If both are missing, the message names rv_flashcard_decks,
    // because it is checked first.
    missingId: {
      id = R.id.rv_flashcard_decks;
      RecyclerView rvFlashcardDecks = ViewBindings.findChildViewById(rootView, id);
      if (rvFlashcardDecks == null) {
        break missingId;
      }

      id = R.id.tb_flashcard_decks_list;
      MaterialToolbar tbFlashcardDecksList = ViewBindings.findChildViewById(rootView, id);
      if (tbFlashcardDecksList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FlashcardDecksListBinding((LinearLayout) rootView, rvFlashcardDecks,
          tbFlashcardDecksList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
