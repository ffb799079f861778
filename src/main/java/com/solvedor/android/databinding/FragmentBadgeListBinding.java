/*
 * Wraps the fragment_badge_list layout, whose one required child is the badge RecyclerView.
 * inflate builds a detached tree, and bind looks up and checks the list before storing it.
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

import com.solvedor.android.R;

/**
 * Binding for layout fragment_badge_list.
 */
public final class FragmentBadgeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The badge list, found in bind by R.id.rv_badges; the binding sets no adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rvBadges;

  public FragmentBadgeListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvBadges) {
    this.rootView = rootView;
    this.rvBadges = rvBadges;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBadgeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBadgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the layout's own FrameLayout; a true attachToParent then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_badge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBadgeListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.rv_badges;
      RecyclerView rvBadges = ViewBindings.findChildViewById(rootView, id);
      // With only one lookup, any failure here names rv_badges in the exception.
      if (rvBadges == null) {
        break missingId;
      }

      return new FragmentBadgeListBinding((FrameLayout) rootView, rvBadges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
