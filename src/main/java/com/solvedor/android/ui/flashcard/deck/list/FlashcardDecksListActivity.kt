/*
 * Lists the decks of one deck group passed in the launching intent and keeps the rows in sync.
 * onCreate builds the adapter over a copy of the group's decks. Each deck tap goes through the
 * premium callback and records the tapped position. Returning through deckEditLauncher, or
 * resuming while the user's session is synced, calls updateDeck with null, which redraws every row
 * from the adapter's own list.
 */
package com.solvedor.android.ui.flashcard.deck.list

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import ui.base.BaseActivity
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.data.viewmodel.FlashcardDeckGroupViewModel
import app.databinding.FlashcardDecksListBinding
import app.ui.actions.CallbackLambda
import flashcards.DeckAdapter
import org.koin.android.ext.android.inject
import user.UserManager

class FlashcardDecksListActivity : BaseActivity() {

    lateinit var flashcardDeckGroupViewModel: FlashcardDeckGroupViewModel
    lateinit var flashcardDecksListAdapter: DeckAdapter
    var selectedPosition: Int = 0
    val settings : UserManager by inject()

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return FlashcardDecksListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The intent must carry this extra as a FlashcardDeckGroupViewModel; a missing or
        // different value makes the cast throw.
        flashcardDeckGroupViewModel = intent.getSerializableExtra("flashcardDeckGroup") as FlashcardDeckGroupViewModel
        val b = binding as FlashcardDecksListBinding

        b.tbFlashcardDecksList.title = flashcardDeckGroupViewModel.name
        b.tbFlashcardDecksList.setNavigationOnClickListener {
            finish()
        }

        val decksLayoutManager = LinearLayoutManager(this)
        with(b.rvFlashcardDecks) {
            layoutManager = decksLayoutManager
            // toMutableList gives the adapter its own list, so updateDeck can replace entries
            // without touching the group's list.
            adapter = DeckAdapter(flashcardDeckGroupViewModel.flashcardDecks.toMutableList(), settings) { deck ->
                // A premium deck sends a user without premium to the premium screen (CallbackLambda 7).
                CallbackLambda(this@FlashcardDecksListActivity, 7).invoke(deck)
                // indexOf gives -1 when the deck is not in the adapter's list.
                selectedPosition = flashcardDecksListAdapter.decks.indexOf(deck)
            }.also { this@FlashcardDecksListActivity.flashcardDecksListAdapter = it }
        }
    }

    override fun onResume() {
        super.onResume()
        if (settings.sessionSynced)
            updateDeck(null)
    }

    // Replaces the deck with the same id, or refreshes the whole list when no deck is given
    fun updateDeck(deck: FlashcardDeck?) {
        if (deck != null) {
            flashcardDecksListAdapter.decks.apply {
                // first throws NoSuchElementException when no deck has this id, so the deck must
                // already be in the list.
                val oldDeck = first { it.id == deck.id }
                val index = indexOf(oldDeck)

                set(index, deck)
                flashcardDecksListAdapter.notifyItemChanged(index)
            }
            return
        }


        flashcardDecksListAdapter.notifyDataSetChanged()
    }

    /**
     * As a property initializer this is registered before the activity starts. Any result,
     * whatever its code, redraws the list.
     */
    val deckEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        updateDeck(null)
    }
}
