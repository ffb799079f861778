package com.solvedor.android.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a badge: item_list_badge (type 0, a row) and item_list_grid_badge (type 1, a grid
 * cell) share these views.
 */
public final class ItemBadgeBinding implements ViewBinding {
  // Selects which layout this binding instance was created for.
  public final int bindingType;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  public ItemBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvTitle, int bindingType) {
    this.bindingType = bindingType;
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
