/*
 * Gives typed access to the views of the activity_new_badge layout. inflate builds the tree from
 * that layout, adds it to a parent only when asked, and passes it to bind. bind looks up each
 * required child by id and hands the results to the constructor. Every field points into the one
 * tree returned by getRoot, and lottieView is a second name for the confetti view, not a separate
 * view.
 */
package com.solvedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.solvedor.android.R;

/**
 * Binding for layout activity_new_badge.
 */
public final class ActivityNewBadgeBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout; unlike the other fields it is not looked up by
   * id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btContinue;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llLabels;

  @NonNull
  public final LottieAnimationView lvConfetti;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  /** Same as {@link #lvConfetti}, under the name some callers use. */
  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Stores its arguments without checks; only bind confirms that each view exists before calling
   * it.
   */
  public ActivityNewBadgeBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btContinue,
      @NonNull LinearLayout content, @NonNull ImageView ivImage, @NonNull LinearLayout llLabels,
      @NonNull LottieAnimationView lvConfetti, @NonNull TextView tvDescription,
      @NonNull TextView tvLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.content = content;
    this.ivImage = ivImage;
    this.llLabels = llLabels;
    this.lvConfetti = lvConfetti;
    this.tvDescription = tvDescription;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    // Set from the same argument as lvConfetti, so both fields always hold one object and code
    // using either name sees the same animation view.
    this.lottieView = lvConfetti;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view, which bind needs; with
    // true, LayoutInflater would return the parent instead. Passing parent still lets the root's
    // layout attributes be resolved against it.
    View root = inflater.inflate(R.layout.activity_new_badge, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBadgeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each failed lookup breaks out of this block to the throw; reaching the return means all
    // eight children were found.
    missingId: {
      id = R.id.bt_continue;
      MaterialButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_labels;
      LinearLayout llLabels = ViewBindings.findChildViewById(rootView, id);
      if (llLabels == null) {
        break missingId;
      }

      id = R.id.lv_confetti;
      LottieAnimationView lvConfetti = ViewBindings.findChildViewById(rootView, id);
      if (lvConfetti == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; any other type fails here with
      // ClassCastException.
      return new ActivityNewBadgeBinding((FrameLayout) rootView, btContinue, content, ivImage,
          llLabels, lvConfetti, tvDescription, tvLabel, tvTitle);
    }
    // getResourceName gives the full name in package:type/entry form, such as one ending in
    // id/tv_title when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
