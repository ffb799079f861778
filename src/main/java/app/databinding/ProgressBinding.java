/*
 * Wraps a single root view plus an optional extra object, with bindingType deciding which concrete
 * class getRoot casts the root to. bind makes type 4 with the retry label as the extra.
 * bindProgressBar makes type 6, where the root and the extra are the same ProgressBar. Other types
 * come only from the public constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;
import com.google.android.material.chip.Chip;

public final class ProgressBinding implements ViewBinding {
  // Selects which layout this binding instance was created for.
  public final int bindingType;

  public final View rootView;

  public final Object extraView;

  /**
   * Neither the root nor the extra is checked here, so their classes must match what getRoot
   * expects for type i.
   */
  public ProgressBinding(@NonNull View root, int i, Object extra) {
    this.bindingType = i;
    this.rootView = root;
    this.extraView = extra;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    switch (bindingType) {
      default:
        return (LinearLayout) rootView;
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    // Types 0 to 5 map to Space, FrameLayout, Chip, FrameLayout, LinearLayout (type 4 through
    // getRootLayout) and LinearLayout. Any other type, including 6, is cast to ProgressBar.
    switch (bindingType) {
      case 0: return (Space) rootView;
      case 1: return (FrameLayout) rootView;
      case 2: return (Chip) rootView;
      case 3: return (FrameLayout) rootView;
      case 5: return (LinearLayout) rootView;
      case 4: return getRootLayout();
      default: return (ProgressBar) rootView;
    }
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_retry;
      TextView tv_retry = ViewBindings.findChildViewById(rootView, id);
      if (tv_retry == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which matches type 4's path through getRootLayout.
      return new ProgressBinding((LinearLayout) rootView, 4, tv_retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProgressBinding bindProgressBar(@NonNull View rootView) {
    // No child lookup is done; the cast throws ClassCastException before construction if the view
    // is not a ProgressBar.
    return new ProgressBinding(rootView, 6, (ProgressBar) rootView);
  }
}
