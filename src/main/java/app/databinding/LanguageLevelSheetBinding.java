/*
 * Inflates the bottom_sheet_language_level layout, finds its RecyclerView and wraps both views,
 * with getRoot returning the LinearLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;

public final class LanguageLevelSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public LanguageLevelSheetBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView recyclerView, int unused) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LanguageLevelSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters are applied and the view is not attached
    // anywhere, so the caller must add it to a container or dialog.
    View view = inflater.inflate(R.layout.bottom_sheet_language_level, null, false);
    int id;
    // With only one required child, the labelled block is left either by returning the binding or
    // by breaking with that child's id.
    missingId: {
      id = R.id.rv_language_levels;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LanguageLevelSheetBinding((LinearLayout) view, recyclerView, 0);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
