/*
 * Binds a ConstraintLayout section that has a list, a title label and a see-all label. It is
 * shared by two layouts that differ only in their list and title ids. bindExercises and
 * bindFlashcards each look up three children in order, list first, then title, then see-all. If a
 * child is missing, they throw a NullPointerException that names the first id not found. getRoot
 * returns the ConstraintLayout in both cases.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;

public final class SectionListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView seeAllView;

  /**
   * The views are stored exactly as given, so both bind methods yield bindings of the same shape.
   */
  public SectionListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleView,
      @NonNull TextView seeAllView, int unused) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.seeAllView = seeAllView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SectionListBinding bindExercises(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_exercises;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // In the exercises layout, the title shown is the level label tv_level.
      id = R.id.tv_level;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView seeAllView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // once all three lookups have succeeded.
      return new SectionListBinding((ConstraintLayout) rootView, recyclerView, titleView,
          seeAllView, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SectionListBinding bindFlashcards(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_flashcards;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // In the flashcards layout, the title comes from tv_name instead; tv_see_all is shared by
      // both layouts.
      id = R.id.tv_name;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView seeAllView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllView == null) {
        break missingId;
      }

      return new SectionListBinding((ConstraintLayout) rootView, recyclerView, titleView,
          seeAllView, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
