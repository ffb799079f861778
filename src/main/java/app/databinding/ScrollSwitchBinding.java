/*
 * Keeps a ScrollView root and a SwitchCompat, both set once in the constructor. getRoot returns
 * the ScrollView.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class ScrollSwitchBinding implements ViewBinding {
    public final ScrollView root;
    public final SwitchCompat switchView;

    @Override
    public final View getRoot() {
        return this.root;
    }

    public ScrollSwitchBinding(ScrollView root, SwitchCompat switchView) {
        this.root = root;
        this.switchView = switchView;
    }
}
