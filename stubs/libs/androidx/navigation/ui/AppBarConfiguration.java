// Stand-in for navigation-ui's AppBarConfiguration (navigation-ui is not served here): top-level destinations, openable layout, fallback up listener.
package androidx.navigation.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.Openable;
import androidx.navigation.NavGraph;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** What the app bar treats as top level, and what "up" does when the graph can't go further. */
public final class AppBarConfiguration {

    /** Called when the NavController can't navigate up; returns whether it handled it. */
    public interface OnNavigateUpListener {
        boolean onNavigateUp();
    }

    private final Set<Integer> topLevelDestinations;
    @Nullable private final Openable openableLayout;
    @Nullable private final OnNavigateUpListener fallbackOnNavigateUpListener;

    private AppBarConfiguration(Set<Integer> topLevelDestinations, @Nullable Openable openableLayout,
            @Nullable OnNavigateUpListener fallbackOnNavigateUpListener) {
        this.topLevelDestinations = Collections.unmodifiableSet(topLevelDestinations);
        this.openableLayout = openableLayout;
        this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener;
    }

    @NonNull
    public Set<Integer> getTopLevelDestinations() {
        return topLevelDestinations;
    }

    @Nullable
    public Openable getOpenableLayout() {
        return openableLayout;
    }

    @Nullable
    public OnNavigateUpListener getFallbackOnNavigateUpListener() {
        return fallbackOnNavigateUpListener;
    }

    public static final class Builder {
        private final Set<Integer> topLevelDestinations = new HashSet<>();
        @Nullable private Openable openableLayout;
        @Nullable private OnNavigateUpListener fallbackOnNavigateUpListener;

        /** The graph's start destination (following nested graphs) is the only top-level one. */
        public Builder(@NonNull NavGraph navGraph) {
            topLevelDestinations.add(NavigationUI.findStartDestination(navGraph).getId());
        }

        @NonNull
        public Builder setOpenableLayout(@Nullable Openable openableLayout) {
            this.openableLayout = openableLayout;
            return this;
        }

        @NonNull
        public Builder setFallbackOnNavigateUpListener(@Nullable OnNavigateUpListener listener) {
            this.fallbackOnNavigateUpListener = listener;
            return this;
        }

        @NonNull
        public AppBarConfiguration build() {
            return new AppBarConfiguration(topLevelDestinations, openableLayout, fallbackOnNavigateUpListener);
        }
    }
}
