/*
 * Pairs two LinearLayouts for a layout with two bound containers; getRoot always returns the first
 * one, and the constructor keeps only the two views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  public DualLayoutBinding(@NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      int unused) {
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return firstLayout;
  }
}
