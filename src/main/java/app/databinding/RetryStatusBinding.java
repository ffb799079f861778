package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;

/**
 * One class serves the small status layouts: the error state with its retry action (type 4,
 * view_error_data), the bare loading spinner (type 6, view_loading) and the separator between
 * choice blocks (type 0, item_list_choice_separator_block). bindingType decides which root class
 * getRoot casts to, so it must match the view that was passed in.
 */
public final class RetryStatusBinding implements ViewBinding {
  // Selects which layout this binding instance was created for.
  public final int bindingType;

  @NonNull
  public final View rootView;

  /**
   * The single child a layout needs: the retry text of the error state, or the root itself for the
   * spinner and the separator.
   */
  @NonNull
  public final View extraView;

  /** The retry action of the error state; null for the other types. */
  public final TextView tvRetry;

  /** Same as {@link #tvRetry}, under the name the deck summary uses for its start-again action. */
  public final TextView tvStart;

  /** The spinner of the loading type; null for the other types. */
  public final ProgressBar pbLoading;

  /** Same as {@link #pbLoading}, under the name some callers use. */
  public final ProgressBar progressBar;

  /**
   * extra holds the single child a layout needs, or the root itself for a bare progress bar or
   * space. The typed fields are filled from it according to i.
   */
  public RetryStatusBinding(@NonNull View root, int i, @NonNull View extra) {
    this.bindingType = i;
    this.rootView = root;
    this.extraView = extra;
    this.tvRetry = i == 4 ? (TextView) extra : null;
    this.tvStart = this.tvRetry;
    this.pbLoading = i == 6 ? (ProgressBar) extra : null;
    this.progressBar = this.pbLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A type that does not match the real root class throws ClassCastException here, not at
    // construction.
    switch (bindingType) {
      case 0: return (Space) rootView;
      case 4: return (LinearLayout) rootView;
      default: return (ProgressBar) rootView;
    }
  }

  /**
   * Binds an included error state: a LinearLayout holding tv_retry.
   */
  @NonNull
  public static RetryStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new RetryStatusBinding((LinearLayout) rootView, 4, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds an included loading spinner, whose root is the ProgressBar. The bar is both root and
   * extra view, and type 6 reaches the default branch of getRoot.
   */
  @NonNull
  public static RetryStatusBinding bindProgressBar(@NonNull View rootView) {
    ProgressBar progressBar = (ProgressBar) rootView;
    return new RetryStatusBinding(progressBar, 6, progressBar);
  }

  /**
   * The loading include of the onboarding page; it is the same spinner layout as
   * {@link #bindProgressBar}.
   */
  @NonNull
  public static RetryStatusBinding bindLoading(@NonNull View rootView) {
    return bindProgressBar(rootView);
  }
}
