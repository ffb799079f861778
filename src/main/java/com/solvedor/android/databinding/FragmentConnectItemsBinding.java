/*
 * Wraps the fragment_connect_items layout: a LinearLayout root with a header, a container and two
 * RecyclerViews of items. bind looks up four children in order and fails on the first missing one.
 * inflate only builds the detached tree and optionally attaches it first. objectiveLayout is a
 * second name for the container, not a separate view.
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
 * Binding for layout fragment_connect_items.
 */
public final class FragmentConnectItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLists;

  /**
   * Found by R.id.rv_first_choices; it and rvSecondChoices are distinct views bound from distinct
   * ids.
   */
  @NonNull
  public final RecyclerView rvFirstChoices;

  @NonNull
  public final RecyclerView rvSecondChoices;

  @NonNull
  public final ExerciseHeaderView vHeader;

  /** Same as {@link #llLists}, under the name some callers use. */
  @NonNull
  public final LinearLayout objectiveLayout;

  /**
   * Arguments are stored unchecked; going through bind is what makes them non-null.
   */
  public FragmentConnectItemsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLists,
      @NonNull RecyclerView rvFirstChoices, @NonNull RecyclerView rvSecondChoices,
      @NonNull ExerciseHeaderView vHeader) {
    this.rootView = rootView;
    this.llLists = llLists;
    this.rvFirstChoices = rvFirstChoices;
    this.rvSecondChoices = rvSecondChoices;
    this.vHeader = vHeader;
    // Taken from the llLists argument, so objectiveLayout and llLists are one object for the
    // binding's whole life.
    this.objectiveLayout = llLists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind casts; attaching by
    // hand afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_connect_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectItemsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Order is ll_lists, rv_first_choices, rv_second_choices, v_header; for example, if only the
    // header is absent, three lookups succeed before the break names v_header.
    missingId: {
      id = R.id.ll_lists;
      LinearLayout llLists = ViewBindings.findChildViewById(rootView, id);
      if (llLists == null) {
        break missingId;
      }

      id = R.id.rv_first_choices;
      RecyclerView rvFirstChoices = ViewBindings.findChildViewById(rootView, id);
      if (rvFirstChoices == null) {
        break missingId;
      }

      id = R.id.rv_second_choices;
      RecyclerView rvSecondChoices = ViewBindings.findChildViewById(rootView, id);
      if (rvSecondChoices == null) {
        break missingId;
      }

      id = R.id.v_header;
      ExerciseHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout top view and throws ClassCastException otherwise.
      return new FragmentConnectItemsBinding((LinearLayout) rootView, llLists, rvFirstChoices,
          rvSecondChoices, vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
