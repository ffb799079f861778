/*
 * Binds fragment_vocabulary: a CoordinatorLayout root holding a group list, a shimmer placeholder,
 * a toolbar and an included error view wrapped in a ProgressBinding. Both inflate overloads end in
 * bind. bind checks rv_groups, sl_flashcards, tb_vocabulary and v_error_data in that order and
 * throws a NullPointerException naming the first one not found.
 */
package com.solvedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.ProgressBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.solvedor.android.R;

/**
 * Binding for layout fragment_vocabulary.
 */
public final class FragmentVocabularyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final ShimmerFrameLayout slFlashcards;

  @NonNull
  public final MaterialToolbar tbVocabulary;

  /**
   * Wraps the v_error_data include. In this layout that id is wrapped by ProgressBinding, while
   * fragment_summary wraps its own v_error_data with RetryStatusBinding.
   */
  @NonNull
  public final ProgressBinding vErrorData;

  public FragmentVocabularyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvGroups, @NonNull ShimmerFrameLayout slFlashcards,
      @NonNull MaterialToolbar tbVocabulary, @NonNull ProgressBinding vErrorData) {
    this.rootView = rootView;
    this.rvGroups = rvGroups;
    this.slFlashcards = slFlashcards;
    this.tbVocabulary = tbVocabulary;
    this.vErrorData = vErrorData;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only shapes layout params. Attaching is done
    // afterwards by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vocabulary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVocabularyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.rv_groups;
      RecyclerView rvGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvGroups == null) {
        break missingId;
      }

      id = R.id.sl_flashcards;
      ShimmerFrameLayout slFlashcards = ViewBindings.findChildViewById(rootView, id);
      if (slFlashcards == null) {
        break missingId;
      }

      id = R.id.tb_vocabulary;
      MaterialToolbar tbVocabulary = ViewBindings.findChildViewById(rootView, id);
      if (tbVocabulary == null) {
        break missingId;
      }

      id = R.id.v_error_data;
      // The include root is fetched as a plain View and passed to ProgressBinding.bind only after
      // the null check, so a missing include is reported by its id.
      View vErrorDataView = ViewBindings.findChildViewById(rootView, id);
      if (vErrorDataView == null) {
        break missingId;
      }
      ProgressBinding vErrorData = ProgressBinding.bind(vErrorDataView);

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new FragmentVocabularyBinding((CoordinatorLayout) rootView, rvGroups, slFlashcards,
          tbVocabulary, vErrorData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
