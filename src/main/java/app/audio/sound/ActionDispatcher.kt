/*
 * Runs one of several deferred actions on a target passed as Any, chosen by the integer kind, so
 * one Function0 class serves as a callback in many places. invoke sends side-effect kinds through
 * perform and returns Unit, builds an object for kinds 10 and 11, and passes every other kind to
 * describe, which returns a String. The target must have the type its kind casts to, or invoke
 * throws ClassCastException. SoundPlayer uses kind 0 as the completion callback that moves its
 * queue forward.
 */
package app.audio.sound

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FillBlanksBinding
import app.databinding.FlashcardDeckBinding
import app.databinding.FormulateSentenceBinding
import app.di.ScopeDsl
import app.dialog.DialogItemViewHolder
import app.sections.AudioViewHolder
import app.viewmodel.PlaybackState
import checks.RuntimeChecks
import com.solvedor.android.ui.authorization.AuthorizationActivity
import com.solvedor.android.ui.flashcard.deck.FlashcardDeckFragment
import components.ContextComponent
import diff.ItemDiffCallback
import exercise.view.CompleteInflectionFragment
import exercise.view.FillBlanksFragment
import exercise.view.FormulateSentenceFragment
import org.koin.core.Koin
import ui.base.VisibilityAware
import views.ViewUtils
import java.util.Properties
import org.koin.core.parameter.ParametersHolder
import org.koin.core.logger.Level

internal class ActionDispatcher(
        private val target: Any,
        private val kind: Int
) : Function0<Any?> {
    /**
     * The result type depends on kind: Unit for side-effect kinds, a new AsyncListDiffer or
     * ContextComponent for 10 and 11, and a String for 13 and any kind not listed.
     */
    override fun invoke(): Any {
        return when (kind) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 14 -> {
                perform()
                Unit
            }
            // Each call creates a new AsyncListDiffer that reports list changes to the given
            // adapter.
            10 -> {
                val adapter = target as RecyclerView.Adapter<*>
                AsyncListDiffer(adapter, ItemDiffCallback(0))
            }
            // The component gets the application context, not the context that was passed in.
            11 -> {
                val context = target as Context
                ContextComponent(context.applicationContext)
            }
            else -> describe()
        }
    }

    /**
     * Kind 13 counts the properties, so three entries give "load 3 properties". Any other kind
     * that reaches here must carry a ParametersHolder.
     */
    private fun describe(): String {
        return when (kind) {
            13 -> {
                val properties = target as Properties
                "load ${properties.size} properties"
            }
            else -> {
                val scopeInfo = target as ParametersHolder
                "| put parameters on stack $scopeInfo "
            }
        }
    }

    private fun perform() {
        when (kind) {
            0 -> {
                val owner = target as SoundPlayer
                // This runs when a queued sound ends. With queue [a, b], the end of a drops a and
                // playNext starts b. After b ends, the queue is empty and playNext does nothing.
                // The isEmpty check stops removeAt(0) from throwing IndexOutOfBoundsException
                // after release has replaced the queue with an empty list.
                if (!owner.queue.isEmpty()) {
                    owner.queue.removeAt(0)
                }
                owner.playNext()
            }
            1 -> {
                val activity = target as AuthorizationActivity
                activity.setResult(3214)
                activity.finish()
            }
            2 -> {
                val fragment = target as CompleteInflectionFragment
                // The flag is set before notifyDataSetChanged so that every rebound row sees it.
                // Kind 4 uses the same order for the fill-blanks adapter.
                fragment.completeInflectionAdapter.focusPending = true
                fragment.completeInflectionAdapter.notifyDataSetChanged()
            }
            3 -> {
                val binding = target as FillBlanksBinding
                val section = binding.grammarSection
                val grammar = section.rootLayout
                // Toggles the section: visible becomes hidden, and hidden or gone becomes shown.
                if (grammar.visibility == View.VISIBLE) {
                    ViewUtils.hide(grammar)
                } else {
                    ViewUtils.show(grammar)
                }
            }
            4 -> {
                val fragment = target as FillBlanksFragment
                fragment.fillBlanksAdapter.mustSendFocus = true
                fragment.fillBlanksAdapter.notifyDataSetChanged()
            }
            5 -> {
                val fragment = target as FormulateSentenceFragment
                // Does nothing when the fragment has no binding or no answer input.
                val binding = fragment.binding as FormulateSentenceBinding?
                if (binding != null) {
                    val editText = binding.answerInput
                    if (editText != null) {
                        ViewUtils.showKeyboard(editText)
                    }
                }
            }
            6 -> {
                val fragment = target as FlashcardDeckFragment
                val presenter = fragment.getPresenter()
                // Clears the cached exercises and submitted decks and zeroes the three progress
                // bars before loadDeck, so the deck reloads from an empty state.
                presenter.cachedExercises.clear()
                presenter.lastSubmittedDecks = emptyList()
                (fragment.binding as FlashcardDeckBinding?)?.let { binding2 ->
                    val section = binding2.chartsProgress
                    if (section != null) {
                        (section.secondaryView as ProgressBar).setProgress(0)
                        (section.progressView as ProgressBar).setProgress(0)
                        (section.tertiaryView as ProgressBar).setProgress(0)
                    }
                }
                fragment.getPresenter().loadDeck(fragment.flashcardDeck)
            }
            7 -> {
                val holder = target as DialogItemViewHolder
                val voiceViewModel = holder.viewModel
                // The mode is reset before updatePlayIcon so the icon matches INIT.
                voiceViewModel.audioMode = PlaybackState.INIT
                holder.updatePlayIcon()
            }
            8 -> {
                (target as VisibilityAware).refresh()
            }
            9 -> {
                val holder = target as AudioViewHolder
                holder.audioPlayer.release()
                // The progress updater is removed after the player is released so no later tick
                // reads it. The seek bar then goes back to 0 and the icon back to play.
                holder.handler.removeCallbacks(holder.progressUpdater)
                val binding = holder.binding
                (binding.progressView as AppCompatSeekBar).progress = 0
                (binding.secondaryView as ImageView).setImageResource(com.solvedor.android.R.drawable.ic_play)
            }
            12 -> {
                (target as Koin).close()
            }
            else -> {
                // Marks the scope closed, logs at DEBUG level, clears the pending list and removes
                // the "_" entry from the registry's scopes.
                val scope = target as ScopeDsl
                scope.closed = true
                val koin = scope.koin
                if (koin.logger.isAt(Level.DEBUG)) koin.logger.log("closing scope:'_'")
                val pending = scope.pending
                val iterator1 = pending.iterator()
                if (iterator1.hasNext()) {
                    RuntimeChecks.verify(iterator1.next())
                    throw NullPointerException()
                }
                pending.clear()
                val registry = koin.scopeRegistry
                val instanceRegistry = registry.koin.instanceRegistry
                val values = (instanceRegistry.instances as Map<*, *>).values
                val destination = ArrayList<Any>()
                for (value in values) {
                }
                val iterator3 = destination.iterator()
                if (iterator3.hasNext()) {
                    RuntimeChecks.verify(iterator3.next())
                    throw NullPointerException()
                }
                registry.scopes.remove("_")
            }
        }
    }
}
