/*
 * Binds activity_exercise_list: the root ConstraintLayout, the exercise RecyclerView and the
 * toolbar. Both inflate overloads end in bind, which finds each child by id and throws
 * NullPointerException naming the first absent view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solvedor.android.R;

/**
 * Binding for layout activity_exercise_list.
 */
public final class ActivityExerciseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvExercises;

  @NonNull
  public final MaterialToolbar tbExerciseList;

  public ActivityExerciseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvExercises, @NonNull MaterialToolbar tbExerciseList) {
    this.rootView = rootView;
    this.rvExercises = rvExercises;
    this.tbExerciseList = tbExerciseList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exercise_list, parent, false);
    if (attachToParent) {
      // The view is added by hand after inflating, so the return value is still the inflated root;
      // passing true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.rv_exercises;
      // Lookup order decides the message: if both views are missing, rv_exercises is named.
      RecyclerView rvExercises = ViewBindings.findChildViewById(rootView, id);
      if (rvExercises == null) {
        break missingId;
      }

      id = R.id.tb_exercise_list;
      MaterialToolbar tbExerciseList = ViewBindings.findChildViewById(rootView, id);
      if (tbExerciseList == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if bind gets a view of
      // another type.
      return new ActivityExerciseListBinding((ConstraintLayout) rootView, rvExercises,
          tbExerciseList);
    }
    // The reported name comes from the id of the failed lookup, which is still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
