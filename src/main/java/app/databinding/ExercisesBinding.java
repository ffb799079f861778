/*
 * Binds the exercises activity's views. bind finds the fragment container and the roots of four
 * included layouts, and wraps each include in its own binding. It throws a NullPointerException
 * naming the first ID it cannot find. The inflate overloads inflate activity_exercises detached,
 * optionally add it to a parent, and then defer to bind, so every route ends in the same lookups.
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

/**
 * Binding for layout activity_exercises. The toolbar, the error state, the answer footer and the
 * loading spinner are included layouts with bindings of their own.
 */
public final class ExercisesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvFragments;

  @NonNull
  public final ToolbarExercisesBinding toolbar;

  @NonNull
  public final RetryStatusBinding errorData;

  @NonNull
  public final AnswersDialogBinding footerAnswer;

  @NonNull
  public final RetryStatusBinding loading;

  /**
   * Stores what bind found; nothing is checked here.
   */
  public ExercisesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvFragments, @NonNull ToolbarExercisesBinding toolbar,
      @NonNull RetryStatusBinding errorData, @NonNull AnswersDialogBinding footerAnswer,
      @NonNull RetryStatusBinding loading) {
    this.rootView = rootView;
    this.fcvFragments = fcvFragments;
    this.toolbar = toolbar;
    this.errorData = errorData;
    this.footerAnswer = footerAnswer;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate returns the layout root itself rather than parent. parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_exercises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExercisesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.fcv_fragments;
      FragmentContainerView fcvFragments = ViewBindings.findChildViewById(rootView, id);
      if (fcvFragments == null) {
        break missingId;
      }

      // Only the toolbar include's root is looked up here; the views inside it are not checked by
      // this method.
      id = R.id.ll_toolbar_exercises;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarExercisesBinding toolbar = ToolbarExercisesBinding.bind(toolbarView);

      id = R.id.v_error_data;
      View errorDataView = ViewBindings.findChildViewById(rootView, id);
      if (errorDataView == null) {
        break missingId;
      }
      RetryStatusBinding errorData = RetryStatusBinding.bind(errorDataView);

      id = R.id.v_footer_answer;
      View footerAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (footerAnswerView == null) {
        break missingId;
      }
      AnswersDialogBinding footerAnswer = AnswersDialogBinding.bind(footerAnswerView);

      // The loading include goes through bindProgressBar rather than bind, even though it shares
      // the RetryStatusBinding type with errorData, so the two fields come from different binding
      // routes.
      id = R.id.vLoading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      RetryStatusBinding loading = RetryStatusBinding.bindProgressBar(loadingView);

      // Reached only after all five lookups succeed. The root must be a ConstraintLayout for the
      // cast to hold.
      return new ExercisesBinding((ConstraintLayout) rootView, fcvFragments, toolbar, errorData,
          footerAnswer, loading);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
