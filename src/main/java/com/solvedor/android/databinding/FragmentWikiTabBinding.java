/*
 * Binds fragment_wiki_tab: a FrameLayout root holding a chapter RecyclerView and a shimmer
 * placeholder. Inflating routes through bind, which looks up rv_chapters and then sl_groups and
 * returns the binding only when both are present.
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
 * Binding for layout fragment_wiki_tab.
 */
public final class FragmentWikiTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvChapters;

  @NonNull
  public final ShimmerFrameLayout slGroups;

  public FragmentWikiTabBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvChapters,
      @NonNull ShimmerFrameLayout slGroups) {
    this.rootView = rootView;
    this.rvChapters = rvChapters;
    this.slGroups = slGroups;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWikiTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWikiTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_wiki_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWikiTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each failed lookup breaks out with id left on that view's id, so the exception below names
    // the first missing one. For example, if only sl_groups is absent, id is R.id.sl_groups when
    // the throw runs.
    missingId: {
      id = R.id.rv_chapters;
      RecyclerView rvChapters = ViewBindings.findChildViewById(rootView, id);
      if (rvChapters == null) {
        break missingId;
      }

      id = R.id.sl_groups;
      ShimmerFrameLayout slGroups = ViewBindings.findChildViewById(rootView, id);
      if (slGroups == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentWikiTabBinding((FrameLayout) rootView, rvChapters, slGroups);
    }
    // Reached only through a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
