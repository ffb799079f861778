/*
 * Holds a LinearLayout row with two icons and a text label. bindingType is stored exactly as
 * passed to the constructor, yet it never affects the result, because getRoot's switch has only a
 * default branch. As a result, getRootLayout and getRoot both return the same LinearLayout for any
 * type value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconTextRowBinding implements ViewBinding {
  // Selects which layout this binding instance was created for.
  public final int bindingType;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView label;

  /**
   * The views are stored exactly as given, with no lookup, so the caller must already have
   * resolved them from the inflated layout.
   */
  public IconTextRowBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull TextView label, int i) {
    this.bindingType = i;
    this.rootLayout = rootLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.label = label;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (bindingType) {
      default: return rootLayout;
    }
  }
}
