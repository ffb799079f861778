/*
 * Holds the views of a lessons layout with a CoordinatorLayout root: an AppBarLayout, an
 * EmojiSeekBar, a RecyclerView, three TextViews and two included layouts wrapped as
 * RetryStatusBinding. inflate creates the layout and passes its root to bind. bind finds each
 * child by id, turns the two included roots into nested bindings, and builds the binding or throws
 * NullPointerException naming the first missing id. appBar is set to the same AppBarLayout as
 * appBarLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.solvedor.android.R;
import com.solvedor.android.ui.view.EmojiSeekBar;

/**
 * Binding for layout fragment_lessons.
 */
public final class FragmentLessonsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Filled from id esb_progress.
   */
  @NonNull
  public final EmojiSeekBar levelView;

  @NonNull
  public final RecyclerView rvLessons;

  /**
   * levelText, nextLevelText and progressText come from tv_current_level, tv_next_level and
   * tv_progress_level, in that order.
   */
  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nextLevelText;

  @NonNull
  public final TextView progressText;

  /**
   * Nested binding over the view with id v_error_data, built by RetryStatusBinding.bind.
   */
  @NonNull
  public final RetryStatusBinding retryStatus;

  /**
   * Nested binding over the view with id vLoading, built by RetryStatusBinding.bindProgressBar
   * rather than bind.
   */
  @NonNull
  public final RetryStatusBinding loading;

  /** Same as {@link #appBarLayout}, under the name some callers use. */
  @NonNull
  public final AppBarLayout appBar;

  public FragmentLessonsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EmojiSeekBar levelView,
      @NonNull RecyclerView rvLessons, @NonNull TextView levelText,
      @NonNull TextView nextLevelText, @NonNull TextView progressText,
      @NonNull RetryStatusBinding retryStatus, @NonNull RetryStatusBinding loading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.levelView = levelView;
    this.rvLessons = rvLessons;
    this.levelText = levelText;
    this.nextLevelText = nextLevelText;
    this.progressText = progressText;
    this.retryStatus = retryStatus;
    this.loading = loading;
    this.appBar = appBarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout params. The view is added only when attachToParent is true, and a null
    // parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_lessons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLessonsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.abLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.esb_progress;
      EmojiSeekBar levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.rv_lessons;
      RecyclerView rvLessons = ViewBindings.findChildViewById(rootView, id);
      if (rvLessons == null) {
        break missingId;
      }

      id = R.id.tv_current_level;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      TextView nextLevelText = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelText == null) {
        break missingId;
      }

      id = R.id.tv_progress_level;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.v_error_data;
      // The included layout is looked up as a plain View and checked for null before
      // RetryStatusBinding.bind. A missing include is therefore reported by its id, v_error_data,
      // through the throw below instead of reaching the nested bind.
      View retryStatusView = ViewBindings.findChildViewById(rootView, id);
      if (retryStatusView == null) {
        break missingId;
      }
      RetryStatusBinding retryStatus = RetryStatusBinding.bind(retryStatusView);

      id = R.id.vLoading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // This follows the same pattern as v_error_data but goes through bindProgressBar; id is
      // still vLoading if the lookup above fails.
      RetryStatusBinding loading = RetryStatusBinding.bindProgressBar(loadingView);

      // The root cast requires a CoordinatorLayout; any other root type throws ClassCastException.
      return new FragmentLessonsBinding((CoordinatorLayout) rootView, appBarLayout, levelView,
          rvLessons, levelText, nextLevelText, progressText, retryStatus, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
