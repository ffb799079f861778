// Stand-in for navigation-ui-ktx's Toolbar extension (not served here): hands on to NavigationUI.setupWithNavController.
@file:JvmName("ToolbarKt")

package androidx.navigation.ui

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController

fun Toolbar.setupWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
) {
    NavigationUI.setupWithNavController(this, navController, configuration)
}
