/*
 * Holds a FrameLayout root and a RecyclerView passed in by the caller, exposing the FrameLayout
 * through getRoot. Its shape matches FrameRecyclerBinding field for field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerContentBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    @Override
    public final View getRoot() {
        return this.root;
    }

    public FrameRecyclerContentBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
