/*
 * Wraps an inflated view_onboarding_lessons layout, keeping only its LinearLayout root for
 * getRoot. Both inflate forms inflate the layout and defer to bind, where the null check and cast
 * happen.
 */
package com.solvedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;

/**
 * Binding for layout view_onboarding_lessons. The onboarding screen reads only the root; the card's
 * views are looked up on it by id.
 */
public final class ViewOnboardingLessonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public ViewOnboardingLessonsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardingLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it below when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_onboarding_lessons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingLessonsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any type other than LinearLayout throws ClassCastException.
    return new ViewOnboardingLessonsBinding((LinearLayout) rootView);
  }
}
