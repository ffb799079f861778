/*
 * Wraps one view and an int. getRoot only ever returns that same view, and just its static type
 * changes with the number, so a mismatch shows up as a ClassCastException when the root is
 * requested.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchableBinding implements ViewBinding {
    // Selects which view type the root is exposed as.
    public final int switchablePreference;
    public final View view;

    @Override
    public final View getRoot() {
        int variant = this.switchablePreference;
        View view = this.view;
        // 0 gives FrameLayout, 1 Space, 2 ConstraintLayout. Every other number, for example 7 or
        // -1, gives TextView.
        switch (variant) {
            case 0:
                return (FrameLayout) view;
            case 1:
                return (Space) view;
            case 2:
                return (ConstraintLayout) view;
            default:
                return (TextView) view;
        }
    }

    public SwitchableBinding(int switchablePreference, View view) {
        this.switchablePreference = switchablePreference;
        this.view = view;
    }
}
