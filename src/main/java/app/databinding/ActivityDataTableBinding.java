/*
 * Holds the root ConstraintLayout plus the RecyclerView and toolbar of activity_data_table, after
 * checking that both exist. inflate builds the views and hands them to bind, which looks each
 * child up by id and throws, naming the first one missing.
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
 * Binding for layout activity_data_table.
 */
public final class ActivityDataTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDataTable;

  @NonNull
  public final MaterialToolbar tbDataTable;

  public ActivityDataTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDataTable, @NonNull MaterialToolbar tbDataTable) {
    this.rootView = rootView;
    this.rvDataTable = rvDataTable;
    this.tbDataTable = tbDataTable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent's layout params apply but the view is
    // added by hand; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_data_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataTableBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.rv_data_table;
      // findChildViewById searches the tree under rootView, so the view need not be a direct
      // child.
      RecyclerView rvDataTable = ViewBindings.findChildViewById(rootView, id);
      if (rvDataTable == null) {
        break missingId;
      }

      id = R.id.tb_data_table;
      MaterialToolbar tbDataTable = ViewBindings.findChildViewById(rootView, id);
      if (tbDataTable == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityDataTableBinding((ConstraintLayout) rootView, rvDataTable, tbDataTable);
    }
    // getResourceName gives the full resource name, such as package:id/tb_data_table, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
