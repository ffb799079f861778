/*
 * Holds the views of layout activity_settings, a ConstraintLayout root with one MaterialToolbar.
 * inflate builds the view tree, adds it to a parent only on request, and passes it to bind. bind
 * looks the toolbar up by id and wraps root and toolbar in a binding whose fields never change.
 * bind also accepts a tree inflated elsewhere, and it throws when the toolbar id is not found
 * under it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solvedor.android.R;

/**
 * Binding for layout activity_settings.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar tbSettings;

  public ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar tbSettings) {
    this.rootView = rootView;
    this.tbSettings = tbSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater still uses parent for the root's layout params but returns the
    // inflated root itself; with true it would return parent, which bind could not use.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent; the one-argument inflate passes null together with
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.tb_settings;
      MaterialToolbar tbSettings = ViewBindings.findChildViewById(rootView, id);
      if (tbSettings == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, tbSettings);
    }
    // getResourceName gives the full name, of the form package:id/tb_settings, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
