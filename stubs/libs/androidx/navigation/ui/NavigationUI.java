// Stand-in for navigation-ui's NavigationUI (not served here): wires an action bar or toolbar and menu items to a NavController.
package androidx.navigation.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.customview.widget.Openable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Written against navigation-runtime's public API only. The title follows the destination's label
 * ({name} filled from the arguments); off the top-level destinations the bar shows an up arrow, and
 * up goes to {@link #navigateUp}.
 */
public final class NavigationUI {

    private static final Pattern ARGUMENT = Pattern.compile("\\{(.+?)\\}");

    private NavigationUI() {}

    /** Navigates to the destination (or action) whose id is the item's id; false if there is none. */
    public static boolean onNavDestinationSelected(@NonNull MenuItem item, @NonNull NavController navController) {
        // Unlike the real NavigationUI, which also sets the default enter, exit, pop-enter and
        // pop-exit animations, this stub navigates with no animations.
        NavOptions.Builder options = new NavOptions.Builder().setLaunchSingleTop(true);
        NavGraph graph = navController.getGraph();
        // The stub always pops up to the start destination, while the real NavigationUI does not
        // do this for items whose order is in Menu.CATEGORY_SECONDARY.
        options.setPopUpTo(findStartDestination(graph).getId(), false);
        try {
            navController.navigate(item.getItemId(), null, options.build());
        } catch (IllegalArgumentException e) {
            return false;
        }
        NavDestination current = navController.getCurrentDestination();
        return current != null && matchesDestination(current, item.getItemId());
    }

    /**
     * Up: at a top-level destination with an openable layout, opens it; otherwise the
     * NavController navigates up, and if it can't, the configuration's fallback listener decides.
     */
    public static boolean navigateUp(@NonNull NavController navController, @NonNull AppBarConfiguration configuration) {
        Openable openable = configuration.getOpenableLayout();
        NavDestination current = navController.getCurrentDestination();
        if (openable != null && current != null && isTopLevel(current, configuration.getTopLevelDestinations())) {
            openable.open();
            return true;
        }
        if (navController.navigateUp()) {
            return true;
        }
        AppBarConfiguration.OnNavigateUpListener fallback = configuration.getFallbackOnNavigateUpListener();
        return fallback != null && fallback.onNavigateUp();
    }

    /** The activity's support action bar shows the destination's label and an up arrow off the top level. */
    public static void setupActionBarWithNavController(@NonNull AppCompatActivity activity,
            @NonNull NavController navController, @NonNull AppBarConfiguration configuration) {
        final WeakReference<AppCompatActivity> ref = new WeakReference<>(activity);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination,
                    @Nullable Bundle arguments) {
                AppCompatActivity host = ref.get();
                if (host == null) {
                    controller.removeOnDestinationChangedListener(this);
                    return;
                }
                ActionBar actionBar = host.getSupportActionBar();
                if (actionBar == null) {
                    throw new IllegalStateException("Activity " + host + " does not have an ActionBar set via setSupportActionBar()");
                }
                CharSequence title = label(destination, arguments);
                if (title != null) {
                    actionBar.setTitle(title);
                }
                // This stub only sets the up flag. The real NavigationUI also sets a
                // DrawerArrowDrawable as the home indicator, which shows the drawer icon at a
                // top-level destination when an openable layout is configured.
                actionBar.setDisplayHomeAsUpEnabled(!isTopLevel(destination, configuration.getTopLevelDestinations()));
            }
        });
    }

    /** The toolbar shows the destination's label, an up arrow off the top level, and sends clicks on it to navigateUp. */
    public static void setupWithNavController(@NonNull Toolbar toolbar, @NonNull NavController navController,
            @NonNull AppBarConfiguration configuration) {
        final WeakReference<Toolbar> ref = new WeakReference<>(toolbar);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination,
                    @Nullable Bundle arguments) {
                Toolbar bar = ref.get();
                if (bar == null) {
                    controller.removeOnDestinationChangedListener(this);
                    return;
                }
                CharSequence title = label(destination, arguments);
                if (title != null) {
                    bar.setTitle(title);
                }
                // This stub ignores the openable layout here. The real NavigationUI keeps a drawer
                // icon on top-level destinations when an openable layout is configured, and clears
                // the icon only when there is none.
                if (isTopLevel(destination, configuration.getTopLevelDestinations())) {
                    bar.setNavigationIcon((Drawable) null);
                } else {
                    DrawerArrowDrawable arrow = new DrawerArrowDrawable(bar.getContext());
                    arrow.setProgress(1f);
                    bar.setNavigationIcon(arrow);
                    bar.setNavigationContentDescription(androidx.appcompat.R.string.abc_action_bar_up_description);
                }
            }
        });
        toolbar.setNavigationOnClickListener(v -> navigateUp(navController, configuration));
    }

    /** The start destination of the graph, descending into nested graphs. */
    static NavDestination findStartDestination(@NonNull NavGraph graph) {
        NavDestination destination = graph;
        while (destination instanceof NavGraph) {
            NavGraph nested = (NavGraph) destination;
            NavDestination start = nested.findNode(nested.getStartDestination());
            if (start == null) {
                break;
            }
            destination = start;
        }
        return destination;
    }

    private static boolean isTopLevel(NavDestination destination, Set<Integer> topLevel) {
        for (NavDestination d = destination; d != null; d = d.getParent()) {
            if (topLevel.contains(d.getId())) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesDestination(NavDestination destination, int id) {
        for (NavDestination d = destination; d != null; d = d.getParent()) {
            if (d.getId() == id) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    private static CharSequence label(NavDestination destination, @Nullable Bundle arguments) {
        CharSequence label = destination.getLabel();
        if (label == null) {
            return null;
        }
        Matcher m = ARGUMENT.matcher(label);
        StringBuffer title = new StringBuffer();
        while (m.find()) {
            String name = m.group(1);
            if (arguments == null || !arguments.containsKey(name)) {
                throw new IllegalArgumentException("Could not find " + name + " in " + arguments + " to fill label " + label);
            }
            m.appendReplacement(title, Matcher.quoteReplacement(String.valueOf(arguments.get(name))));
        }
        m.appendTail(title);
        return title.toString();
    }
}
