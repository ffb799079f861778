/*
 * Stores a ConstraintLayout root and the MaterialToolbar inside it, both given to the constructor
 * and final afterwards. getRoot returns the ConstraintLayout, not the toolbar.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarContentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialToolbar toolbar;

    @Override
    public final View getRoot() {
        return this.root;
    }

    public ToolbarContentBinding(ConstraintLayout root, MaterialToolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }
}
