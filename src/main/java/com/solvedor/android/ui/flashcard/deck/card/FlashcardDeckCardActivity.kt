/*
 * Runs one flashcard deck session under a toolbar whose up button and titles follow a navigation
 * graph of card screens. onCreate reads the deck and session progress from intent extras and
 * titles the page with the deck's in-language name. It casts the binding to ToolbarPageBinding, so
 * it depends on the binding that inflateBinding builds. The system back press always opens a
 * confirmation dialog rather than leaving at once.
 */
package com.solvedor.android.ui.flashcard.deck.card

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.ToolbarPageBinding
import app.exercises2.ExerciseDialogListener
import app.listeners.ToolbarNavigationListener
import app.listeners.ViewClickListener
import app.viewmodel.ExerciseProgress
import api.request.NewSubmittedFlashcard
import api.request.SubmitFlashcardDecksRequest
import com.solvedor.android.R
import com.solvedor.android.data.model.FlashcardDeck
import com.google.android.material.appbar.MaterialToolbar
import ui.base.BaseActivity

class FlashcardDeckCardActivity : BaseActivity() {

    @JvmField var submittedNewSubmittedFlashcards: List<NewSubmittedFlashcard> = emptyList()
    lateinit var submitFlashcardDecksRequest: SubmitFlashcardDecksRequest

    lateinit var flashcardDeck: FlashcardDeck

    override fun onBackPressed() {
        showQuitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The non-null cast throws if the extra is absent, so any intent that starts this screen
        // must carry the deck.
        flashcardDeck = intent.getSerializableExtra("extra-flashcard-deck") as FlashcardDeck

        val sessionViewModel = intent?.getSerializableExtra("extra-flashcards-session-view-model") as ExerciseProgress

        setSupportActionBar((binding as ToolbarPageBinding).toolbar)

        val navController = Navigation.findNavController(this, R.id.nav_host_cards_fragment)
        val navigationGraph = navController.graph
        // Up navigation from a top-level destination reports that it was not handled, because no
        // drawer layout is set and the fallback returns false.
        val appBarConfiguration = AppBarConfiguration.Builder(navigationGraph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        (binding as ToolbarPageBinding).toolbar.setNavigationOnClickListener(ViewClickListener(9, navController, this))

        // Falls back to an empty title when the deck has no in-language name.
        title = flashcardDeck.inLangName ?: ""

        navController.addOnDestinationChangedListener(ToolbarNavigationListener(this, 2))
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_flashcard_deck_card, null, false)
        val id = R.id.tb_cards
        // Fails fast with the resource name when the layout has no toolbar child.
        val tbCards: MaterialToolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // The cast requires the layout's root view to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        return ToolbarPageBinding(view as ConstraintLayout, tbCards)
    }

    fun showQuitDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.Navigation_Label_QuitExerciseSet)
        builder.setMessage(getString(R.string.Navigation_Label_ConfirmQuit))
        builder.setPositiveButton(R.string.Navigation_Button_OK, ExerciseDialogListener(this, 3))
        // A null listener means Cancel only dismisses the dialog and the session continues.
        builder.setNegativeButton(R.string.Navigation_Button_Cancel, null)
        builder.show()
    }

}
