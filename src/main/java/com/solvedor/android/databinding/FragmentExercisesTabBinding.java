/*
 * Wraps the fragment_exercises_tab layout: a FrameLayout root holding the exercise RecyclerView
 * and a ShimmerFrameLayout from the Facebook Shimmer library. inflate builds a detached tree, and
 * bind checks both children before storing them.
 */
package com.solvedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.solvedor.android.R;

/**
 * Binding for layout fragment_exercises_tab.
 */
public final class FragmentExercisesTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvExercises;

  /**
   * Found by R.id.sl_exercises; the binding neither starts nor stops its shimmer, so that stays
   * with the caller.
   */
  @NonNull
  public final ShimmerFrameLayout slExercises;

  public FragmentExercisesTabBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvExercises, @NonNull ShimmerFrameLayout slExercises) {
    this.rootView = rootView;
    this.rvExercises = rvExercises;
    this.slExercises = slExercises;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExercisesTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExercisesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the layout's FrameLayout; attachToParent true needs a non-null
    // parent, because addView below is called on it.
    View root = inflater.inflate(R.layout.fragment_exercises_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExercisesTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // rv_exercises is checked before sl_exercises, so if both are absent the message names
    // rv_exercises.
    missingId: {
      id = R.id.rv_exercises;
      RecyclerView rvExercises = ViewBindings.findChildViewById(rootView, id);
      if (rvExercises == null) {
        break missingId;
      }

      id = R.id.sl_exercises;
      ShimmerFrameLayout slExercises = ViewBindings.findChildViewById(rootView, id);
      if (slExercises == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException after
      // both lookups pass.
      return new FragmentExercisesTabBinding((FrameLayout) rootView, rvExercises, slExercises);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
