/*
 * Drives the card stack's swipes through ItemTouchHelper: only the top card may be swiped, and
 * while it is dragged it tilts, the cards beneath grow and rise toward its place, its background
 * type follows the drag distance and the next card's active face fades in. Each completed swipe
 * drops the head of the adapter list and, while the fragment's full list has more, appends the
 * card five past the current index, so the adapter holds a sliding window. Once the adapter is
 * empty, clearView totals the mastered cards, stores a submission request on the activity, logs
 * analytics and ends the deck after a short delay.
 */
package app.flashcard.swipe

import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.flashcard.ui.FlashcardViewHolder
import app.flashcard4.FlashcardDeckCardListener
import app.viewmodel.BackgroundType
import com.solvedor.android.ui.flashcard.deck.card.FlashcardDeckCardActivity
import com.solvedor.android.ui.view.stack.StackLayoutManager
import api.request.NewSubmittedFlashcard
import api.request.SubmitFlashcardDecksRequest
import java.util.UUID

class SwipeCallback (
    listener: FlashcardDeckCardListener,
    private val config: StackConfig,
) : ItemTouchHelper.Callback() {

    private val listener: FlashcardDeckCardListener = listener
    private val swipeEnabled = true

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Every move is rejected; drag flags are 0 as well, so cards are never reordered.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val fragment = listener.fragment

        // With 12 cards and currentIndex 6, 11 < 12, so cards[11] is appended and currentIndex
        // becomes 7; at currentIndex 7 the test 12 < 12 fails and the stack only shrinks.
        if(fragment.currentIndex + 5 < fragment.cards.size) {
            val topCard = fragment.cards[fragment.currentIndex + 5]
            fragment.currentIndex++
            topCard.isFrontActive = fragment.showInLang
            // The swiped head is removed first so the next card moves to position 0; the new card
            // lands at the bottom of the stack.
            fragment.swipeAdapter.apply {
                cards.removeAt(0)
                notifyItemRemoved(0)
                cards.add(topCard)
                notifyItemInserted(cards.size - 1)
            }
        } else {
            fragment.swipeAdapter.apply {
                cards.removeAt(0)
                notifyItemRemoved(0)
            }
        }
        fragment.updateProgress()
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val pos = viewHolder.absoluteAdapterPosition

        // Only position 0 is swipeable, and not while the RecyclerView animates, so a swipe cannot
        // start on a card still settling after the previous removal.
        val swipeFlags = if (pos == 0 && recyclerView.layoutManager is StackLayoutManager && !recyclerView.isAnimating) {
            config.swipeFlags
        } else 0

        return makeMovementFlags(0, swipeFlags)
    }

    /**
     * ItemTouchHelper multiplies this by the RecyclerView's width, so moving a tenth of it counts
     * as a swipe.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) = 0.1f

    override fun isItemViewSwipeEnabled() = swipeEnabled

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        // Runs after every swipe or cancelled drag; the tilt set in onChildDraw is cleared so a
        // card that snaps back lies flat.
        viewHolder.itemView.rotation = 0f

        val fragment = listener.fragment

        // Only the swipe that empties the adapter ends the deck; every earlier call stops here.
        if(fragment.swipeAdapter.cards.size == 0) {
            val session = fragment.presenter2.userManager

            val sessionViewModel = fragment.sessionViewModel
            // Read before the apply block overwrites it, so the rolling count adds this run's END
            // cards to the old total: a previous 10 and 3 END cards give 13.
            val masteredRollingCount = sessionViewModel.masteredFlashcardRollingCount
            val cards = fragment.cards

            sessionViewModel.apply {
                submissionFlashcardCount = cards.size
                masteredFlashcardCount = cards.count { it.backgroundType == BackgroundType.END }
                this.masteredFlashcardRollingCount = cards.count { it.backgroundType == BackgroundType.END } + masteredRollingCount
            }

            val flashcardDeckId = cards.first().flashcardDeckId
            val submissionId = UUID.randomUUID()
            // Without a stored user id, a fresh random UUID is sent as the submitter.
            val userId = if(session.hasUserId()) session.getUserId() else UUID.randomUUID()

            val request =
                SubmitFlashcardDecksRequest(
                    flashcardDeckId,
                    userId,
                    submissionId,
                    sessionViewModel.totalFlashcardCount,
                    sessionViewModel.submissionFlashcardCount,
                    sessionViewModel.masteredFlashcardCount,
                    sessionViewModel.masteredFlashcardRollingCount
                )

            // Session vars
            (fragment.activity as FlashcardDeckCardActivity).let {
                // One record per card of the whole deck, all sharing the request's deck, submitter
                // and submission ids, flagged 1 for background type END and 0 otherwise.
                it.submittedNewSubmittedFlashcards = cards.map {
                    NewSubmittedFlashcard(
                        request.flashcardDeckId,
                        it.flashcardId,
                        request.submitterId,
                        request.submissionId,
                        if(it.backgroundType == BackgroundType.END) 1 else 0
                    )
                }
                it.submitFlashcardDecksRequest = request
            }

            val flashcardDeck = fragment.flashcardDeck

            fragment.analytics.logFlashcardDeck(
                flashcardDeck,
                true,
                fragment.startTime,
                cards.size,
                cards.count { it.backgroundType == BackgroundType.END },
                FlashcardDeckCardListener::class.java.simpleName
            )

            // Posted to the main looper with a 300 ms delay, so deckFinished runs after this
            // callback has returned.
            Handler(Looper.getMainLooper()).postDelayed(
                { fragment.deckFinished() },
                300
            )
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(
            c, recyclerView,
            viewHolder, dX, dY, actionState, isCurrentlyActive
        )

        viewHolder.itemView.apply {
            // The drag is scaled to 40% of the list width and clamped: with width 1000 and dX 200,
            // swipeValue is 0.5 and the card tilts by half of maxRotation; from 400 px on it
            // reaches full tilt.
            var swipeValue = dX / (recyclerView.width * 0.4f)
            swipeValue = swipeValue.coerceIn(-1f..1f)
            rotation = swipeValue * config.maxRotation

            val childCount = recyclerView.childCount
            val maxView = config.maxVisibleCards
            // With more children than visible cards, the bottom child is left as it is
            val firstIndex = if (childCount > maxView) 1 else 0

            // The last child is the swiped card; the ones below grow and rise with the swipe
            for (i in firstIndex until childCount - 1) {
                // Depth below the swiped card: the second-to-last child gets 1, the one before it
                // 2.
                val cardIndex = childCount - i - 1
                val view = recyclerView.getChildAt(i)

                val itemHeight = view.measuredHeight

                view.apply {
                    // At full swipe a card reaches the scale of the one above it: with scaleStep
                    // 0.1, depth 1 goes from 0.9 at rest to 0.95 at swipeValue 0.5 and 1.0 at ±1.
                    scaleX = 1 - (config.scaleStep * cardIndex) + (Math.abs(swipeValue) * config.scaleStep)
                    scaleY = 1 - (config.scaleStep * cardIndex) + (Math.abs(swipeValue) * config.scaleStep)
                    // The offset likewise shrinks from cardIndex steps to cardIndex - 1 as the
                    // swipe completes.
                    translationY =
                        (cardIndex - Math.abs(swipeValue)) * itemHeight * config.offsetFactor
                }
            }

            if(viewHolder.absoluteAdapterPosition == 0) {
                // Past 100 px left the card becomes START, past 100 px right END, and anything
                // between resets it to INIT, so dragging back toward the centre undoes the choice;
                // END is what clearView counts as mastered.
                val bgColor = if (dX < -100) {
                    BackgroundType.START
                } else if (dX <= 100) {
                    BackgroundType.INIT
                } else {
                    BackgroundType.END
                }

                listener.fragment.let {
                    val swipeAdapter = it.swipeAdapter

                    val position = (viewHolder as FlashcardViewHolder).absoluteAdapterPosition

                    // -1 means the holder has no adapter position. The model and colors change
                    // only when the type differs, not on every drawn frame.
                    if (position != -1 && bgColor != swipeAdapter.cards[position].backgroundType) {
                        val topCard = swipeAdapter.cards[position]
                        topCard.backgroundType = bgColor

                        // Update highlights
                        viewHolder.bindColors(topCard)
                    }
                }
            }

            // The active face of the card beneath fades in with the drag, reaching full alpha at the
            // list width. At rest it is reset to 0.
            if (viewHolder.absoluteAdapterPosition > -1 && listener.fragment.swipeAdapter.cards.size > 1) {
                // A dX of 0 means the card is at rest, so the face of the card at position 1
                // returns to the transparent state onBindViewHolder gave it.
                if (dX == 0f) {
                    listener.fragment.let {
                        val binding = it.binding
                        val topCardViewHolder: FlashcardViewHolder? =
                            binding?.rvStack?.findViewHolderForAdapterPosition(1) as? FlashcardViewHolder
                        if (topCardViewHolder != null) {
                            if (it.showInLang) {
                                topCardViewHolder?.setFrontAlpha(0f)
                            } else {
                                topCardViewHolder?.setBackAlpha(0f)
                            }
                        }
                    }
                } else {
                    listener.fragment.let {
                        val binding = it.binding
                        val topCardViewHolder: FlashcardViewHolder? =
                            binding?.rvStack?.findViewHolderForAdapterPosition(1) as? FlashcardViewHolder
                        if (topCardViewHolder != null) {
                            if (it.showInLang) {
                                // The sign of dX is dropped so both directions fade alike: dX -250
                                // on a 1000 px list gives alpha 0.25.
                                topCardViewHolder?.setFrontAlpha((Math.abs(dX) / recyclerView.width).coerceAtMost(1f))
                            } else {
                                topCardViewHolder?.setBackAlpha((Math.abs(dX) / recyclerView.width).coerceAtMost(1f))
                            }
                        }
                    }
                }
            }

        }
    }
}
