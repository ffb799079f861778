/*
 * Binds layout fragment_settings_log_out, a LinearLayout holding a MaterialButton and a TextView.
 * inflate creates the tree without attaching it, adds it to the parent on request, and passes it
 * to bind. bind finds both views by id, first the button, then the text. It returns a binding
 * holding them, or throws naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solvedor.android.R;

/**
 * Binding for layout fragment_settings_log_out.
 */
public final class FragmentSettingsLogOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton logOutButton;

  /**
   * cancelButton is a plain TextView found under tv_cancel; only logOutButton, found under
   * bt_log_out, is a MaterialButton.
   */
  @NonNull
  public final TextView cancelButton;

  public FragmentSettingsLogOutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton logOutButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.logOutButton = logOutButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsLogOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated LinearLayout; with true it would return parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_settings_log_out, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsLogOutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.bt_log_out;
      MaterialButton logOutButton = ViewBindings.findChildViewById(rootView, id);
      if (logOutButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new FragmentSettingsLogOutBinding((LinearLayout) rootView, logOutButton, cancelButton);
    }
    // If tv_cancel is absent, id holds tv_cancel here, because bt_log_out was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
