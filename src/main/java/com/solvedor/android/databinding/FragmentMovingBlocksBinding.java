/*
 * Wraps the fragment_moving_blocks layout: a LinearLayout root with an exercise header and a
 * RecyclerView. bind looks up both children by the same ids the choice layout's binding uses. The
 * constructor stores each under two field names, so recyclerView and rvChoices are one object, and
 * header and vHeader are one object.
 */
package com.solvedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;
import com.solvedor.android.ui.view.ExerciseHeaderView;

/**
 * Binding for layout fragment_moving_blocks.
 */
public final class FragmentMovingBlocksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.rv_choices.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /** The same view, under the name the screen reads it by. */
  public final RecyclerView rvChoices;

  @NonNull
  public final ExerciseHeaderView header;

  /** The same view, under the name the screen reads it by. */
  public final ExerciseHeaderView vHeader;

  public FragmentMovingBlocksBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ExerciseHeaderView header) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    // rvChoices is assigned from the same argument as recyclerView; it carries no @NonNull
    // annotation, but when built by bind it is non-null.
    this.rvChoices = recyclerView;
    this.header = header;
    // Likewise vHeader shares the header argument and is non-null whenever header is.
    this.vHeader = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovingBlocksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovingBlocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the LinearLayout bind casts; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_moving_blocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovingBlocksBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // rv_choices is looked up before v_header, so it is the one named when both are absent.
      id = R.id.rv_choices;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.v_header;
      ExerciseHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here after both lookups pass.
      return new FragmentMovingBlocksBinding((LinearLayout) rootView, recyclerView, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
