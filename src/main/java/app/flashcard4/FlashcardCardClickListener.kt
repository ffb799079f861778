/*
 * Handles the deck screen's shuffle, restart, speaker and undo buttons, choosing the behaviour by
 * the action code.
 */
package app.flashcard4

import android.view.View
import app.viewmodel.BackgroundType
import com.solvedor.android.ui.flashcard.deck.card.FlashcardDeckCardFragment

class FlashcardCardClickListener(val fragment: FlashcardDeckCardFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Shuffle the stack and reset the state of its cards
                val adapter = fragment.swipeAdapter
                // Shuffled cards show their front side only when showInLang is true.
                val isFrontActive = fragment.showInLang
                adapter.cards = adapter.cards.shuffled().toMutableList()
                adapter.cards.forEach { card ->
                    card.isFrontActive = isFrontActive
                    card.backgroundType = BackgroundType.INIT
                }
                // A full refresh is needed because shuffling can move every position.
                adapter.notifyDataSetChanged()
            }
            1 -> {
                // Restart the deck
                fragment.currentIndex = 0
                fragment.showInLang = true
                fragment.setupStack()
                fragment.swipedCards.clear()
                fragment.updateProgress()
            }
            2 -> {
                // Play the audio of the card on top of the stack
                val adapter = fragment.swipeAdapter
                val audioUrl = adapter.getTopCard()?.audioUrl
                if (audioUrl != null) {
                    val soundPlayer = fragment.soundPlayer
                    // Replacing the queue with one URL makes playNext play only this card's audio.
                    soundPlayer.queue = mutableListOf(audioUrl)
                    soundPlayer.playNext()
                }
            }
            else -> {
                // Put the last answered card back on top of the stack
                val card = fragment.cards.lastOrNull { it.backgroundType != BackgroundType.INIT }
                if (card != null) {
                    card.backgroundType = BackgroundType.INIT
                    card.isFrontActive = fragment.showInLang
                    val adapter = fragment.swipeAdapter
                    // Position 0 is treated as the top of the stack, so only that insertion is
                    // announced to the adapter.
                    adapter.cards.add(0, card)
                    adapter.notifyItemInserted(0)
                    fragment.updateProgress()
                }
            }
        }
    }
}
