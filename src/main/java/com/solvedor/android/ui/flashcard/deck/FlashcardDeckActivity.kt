/*
 * Hosts the flashcard deck screens under a navigation controller, with a toolbar serving as the
 * action bar. The deck arrives as a serializable intent extra in onCreate. The toolbar is then
 * installed, tied to the controller's up navigation, and given listeners for navigation clicks and
 * destination changes. inflateBinding builds the view binding by hand from the deck layout.
 */
package com.solvedor.android.ui.flashcard.deck

import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.ToolbarContentBinding
import app.flashcard4.NavigateUpListenerAdapter as DeckNavigateUpListener
import app.flashcard4.FalseFunction as DeckNavigationHelper
import app.listeners.ToolbarNavigationListener
import app.listeners.ViewClickListener
import com.solvedor.android.R
import com.solvedor.android.data.model.FlashcardDeck
import com.google.android.material.appbar.MaterialToolbar
import ui.base.BaseActivity

class FlashcardDeckActivity : BaseActivity() {

    companion object {
        const val defaultRequestCode = 0
    }

    lateinit var flashcardDeck: FlashcardDeck

    override val binding get() = super.binding as ToolbarContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra, or one of another type, makes this cast throw, so callers must put a
        // FlashcardDeck under this key.
        flashcardDeck = intent.getSerializableExtra("extra-flashcard-deck") as FlashcardDeck

        // The toolbar has to be the support action bar before setupActionBarWithNavController
        // runs, since that call drives the title and up arrow of the action bar.
        setSupportActionBar((binding as ToolbarContentBinding).toolbar)
        val navController = Navigation.findNavController(this, R.id.nav_host_flashcard_fragment)
        // The graph's start destination counts as top level and no drawer is attached; the
        // fallback listener is consulted when the controller cannot navigate up.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener(DeckNavigateUpListener(DeckNavigationHelper))
            .build()

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        (binding as ToolbarContentBinding).toolbar.setNavigationOnClickListener(ViewClickListener(6, navController, this))
        navController.addOnDestinationChangedListener(ToolbarNavigationListener(this, 1))
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_flashcard_deck, null, false)
        // A layout without the toolbar ID fails here with the ID's resource name in the message,
        // rather than failing later on a null access.
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(rootView, R.id.tb_flashcard_deck)
        if (toolbar == null) {
            val resourceName = rootView.resources.getResourceName(R.id.tb_flashcard_deck)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root of the layout must be a ConstraintLayout, or this cast throws.
        return ToolbarContentBinding(rootView as ConstraintLayout, toolbar)
    }
}
