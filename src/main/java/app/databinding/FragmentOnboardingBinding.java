/*
 * Holds the onboarding layout's FrameLayout root and two included status layouts wrapped as
 * RetryStatusBinding. inflate creates the layout and passes its root to bind. bind finds the
 * includes by id, v_error_data then vLoading, and either builds the binding or throws
 * NullPointerException naming the missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;

/**
 * Binding for layout fragment_onboarding. The root is also the container the onboarding cards are
 * added to.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RetryStatusBinding retryStatus;

  /**
   * Nested binding over the view with id vLoading, built by RetryStatusBinding.bindLoading rather
   * than bind.
   */
  @NonNull
  public final RetryStatusBinding progressStatus;

  public FragmentOnboardingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull RetryStatusBinding retryStatus, @NonNull RetryStatusBinding progressStatus) {
    this.rootView = rootView;
    this.container = container;
    this.retryStatus = retryStatus;
    this.progressStatus = progressStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation and is joined by addView when
    // attachToParent is true. A null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.v_error_data;
      View retryStatusView = ViewBindings.findChildViewById(rootView, id);
      if (retryStatusView == null) {
        break missingId;
      }
      RetryStatusBinding retryStatus = RetryStatusBinding.bind(retryStatusView);

      id = R.id.vLoading;
      View progressStatusView = ViewBindings.findChildViewById(rootView, id);
      if (progressStatusView == null) {
        break missingId;
      }
      RetryStatusBinding progressStatus = RetryStatusBinding.bindLoading(progressStatusView);

      // The root is passed twice, once as rootView and once as container. It cannot come from
      // findChildViewById, which looks only among the root's descendants. Both casts throw
      // ClassCastException unless the root is a FrameLayout.
      return new FragmentOnboardingBinding((FrameLayout) rootView, (FrameLayout) rootView,
          retryStatus, progressStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
