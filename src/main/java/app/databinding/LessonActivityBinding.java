/*
 * Binds the lesson screen's activity_lesson layout. inflate creates the view tree and hands it to
 * bind. bind finds the fragment container and the included toolbar, error, answer-footer and
 * loading views, and wraps each include in its own binding. The constructor keeps them all as
 * final fields. If a view is missing, bind throws a NullPointerException naming the first absent
 * id, so a binding is either complete or never created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;

import databinding.LessonToolbarBinding;

/**
 * Binding for layout activity_lesson.
 */
public final class LessonActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /** The same view, under the name the screen reads it by. */
  public final FragmentContainerView fcvFragments;

  @NonNull
  public final LessonToolbarBinding toolbarBinding;

  @NonNull
  public final RetryStatusBinding errorBinding;

  @NonNull
  public final AnswersDialogBinding footerBinding;

  @NonNull
  public final RetryStatusBinding loading;

  public LessonActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull LessonToolbarBinding toolbarBinding, @NonNull RetryStatusBinding errorBinding,
      @NonNull AnswersDialogBinding footerBinding, @NonNull RetryStatusBinding loading) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    // fcvFragments gets the very same object, so the two fields can never point at different
    // containers.
    this.fcvFragments = fragmentContainer;
    this.toolbarBinding = toolbarBinding;
    this.errorBinding = errorBinding;
    this.footerBinding = footerBinding;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, because with attach set LayoutInflater returns
    // the parent rather than the new view, and bind needs this layout's own root; parent still
    // supplies the layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.fcv_fragments;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_lesson;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      LessonToolbarBinding toolbarBinding = LessonToolbarBinding.bind(toolbarBindingView);

      id = R.id.v_error_data;
      View errorBindingView = ViewBindings.findChildViewById(rootView, id);
      if (errorBindingView == null) {
        break missingId;
      }
      // RetryStatusBinding.bind casts this view to LinearLayout and searches it for tv_retry, so
      // if that child is absent its exception names tv_retry, not v_error_data.
      RetryStatusBinding errorBinding = RetryStatusBinding.bind(errorBindingView);

      id = R.id.v_footer_answer;
      View footerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (footerBindingView == null) {
        break missingId;
      }
      AnswersDialogBinding footerBinding = AnswersDialogBinding.bind(footerBindingView);

      id = R.id.vLoading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // vLoading is itself the ProgressBar, so it is bound with bindProgressBar, which casts it
      // directly and searches nothing; a view of any other class throws ClassCastException.
      RetryStatusBinding loading = RetryStatusBinding.bindProgressBar(loadingView);

      return new LessonActivityBinding((ConstraintLayout) rootView, fragmentContainer,
          toolbarBinding, errorBinding, footerBinding, loading);
    }
    // Reached only through a break, so id holds the lookup that failed; lookups run in field
    // order, so with several views missing the earliest one, starting at fcv_fragments, is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
