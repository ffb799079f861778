/*
 * Holds the views of the complete-inflection screen. bind looks up the keyboard, the choices list
 * and the header under a LinearLayout root, and throws a NullPointerException as soon as one is
 * absent. The inflate overloads inflate fragment_complete_inflection and then hand its root to
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;
import com.solvedor.android.ui.view.ExerciseHeaderView;
import com.solvedor.android.ui.view.KeyboardView;

/**
 * Binding for layout fragment_complete_inflection.
 */
public final class CompleteInflectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KeyboardView kvItems;

  @NonNull
  public final RecyclerView rvChoices;

  @NonNull
  public final ExerciseHeaderView vHeader;

  /**
   * Stores the views as given, with no lookup or null check, so a caller other than bind must pass
   * the matching views itself.
   */
  public CompleteInflectionBinding(@NonNull LinearLayout rootView, @NonNull KeyboardView kvItems,
      @NonNull RecyclerView rvChoices, @NonNull ExerciseHeaderView vHeader) {
    this.rootView = rootView;
    this.kvItems = kvItems;
    this.rvChoices = rvChoices;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompleteInflectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root gets no LayoutParams from a parent, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompleteInflectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind needs, and attaching is then done by hand. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_complete_inflection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompleteInflectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.kv_items;
      KeyboardView kvItems = ViewBindings.findChildViewById(rootView, id);
      if (kvItems == null) {
        break missingId;
      }

      id = R.id.rv_choices;
      RecyclerView rvChoices = ViewBindings.findChildViewById(rootView, id);
      if (rvChoices == null) {
        break missingId;
      }

      id = R.id.v_header;
      ExerciseHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here, after all three lookups have passed.
      return new CompleteInflectionBinding((LinearLayout) rootView, kvItems, rvChoices, vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
