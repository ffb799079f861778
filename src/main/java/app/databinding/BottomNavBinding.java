/*
 * Holds a ConstraintLayout root and the BottomNavigationView inside it. Both are supplied through
 * the constructor and can't be reassigned. getRoot hands the root, not the navigation view, to
 * ViewBinding callers.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavBinding implements ViewBinding {
    public final BottomNavigationView bottomNavigation;
    public final ConstraintLayout root;

    @Override
    public final View getRoot() {
        return this.root;
    }

    public BottomNavBinding(ConstraintLayout root, BottomNavigationView bottomNavigation) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
    }
}
