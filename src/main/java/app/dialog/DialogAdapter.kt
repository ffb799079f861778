/*
 * Turns a list of dialog items into RecyclerView rows: each item's alignment picks a view type,
 * and that type picks the layout and view holder class built in onCreateViewHolder. Bubble rows
 * get DialogItemAction callbacks that point back at this adapter. A click animation or an end-item
 * press drops a trailing footer through removeDialogFooter, and finished audio reaches
 * onGeneralShown. Item views are looked up by id into a DialogItemBinding, and the lookup fails at
 * once when one is absent. The items list is kept by reference and changed in place, so removals
 * must be followed by the matching notify call.
 */
package app.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.badges.PreferencesManager
import app.audio.sound.SoundPlayer
import app.databinding.DialogItemBinding
import app.databinding.DualLayoutBinding
import app.di.inflateView
import app.dialog.DialogItemAction.Companion.ON_AUDIO_MODE_FINISHED
import app.dialog.DialogItemAction.Companion.ON_CLICK_ANIMATION_START_LISTENER
import app.dialog.DialogItemAction.Companion.ON_END_ITEM_PRESSED
import app.dialog.DialogItemViewType.DIALOG_END
import app.dialog.DialogItemViewType.DIALOG_FOOTER
import app.dialog.DialogItemViewType.DIALOG_START
import app.viewmodel.DialogItemViewModel
import com.solvedor.android.R
import com.solvedor.android.data.model.TextBubbleAlignment
import com.google.android.material.card.MaterialCardView
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * This [RecyclerView.Adapter] shows [DialogItemViewModel]s as text bubbles and a dialog footer.
 *
 * [getItemViewType] maps the [DialogItemViewModel.alignment] of an item to a view type,
 * and [onCreateViewHolder] inflates the matching layout:
 *    - `item_list_dialog_start` for [TextBubbleAlignment.LEFT] and [TextBubbleAlignment.GENERAL],
 *    - `item_list_dialog_end` for [TextBubbleAlignment.RIGHT],
 *    - `item_list_dialog_footer` for [TextBubbleAlignment.NONE].
 *
 * @property items The data to display.
 * @property audioPlayer To play the associated audio files.
 */
internal class DialogAdapter(
    private val items: ArrayList<DialogItemViewModel>,
    private val audioPlayer: SoundPlayer,
    private val preferencesManager: PreferencesManager,
    val onGeneralShown: () -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Drops the footer only when exactly one item comes before it. For example, [bubble, footer]
     * becomes [bubble] and row 1 is announced as removed, while [bubble, bubble, footer] is left
     * unchanged.
     */
    fun removeDialogFooter() {
        if (2 == items.size && DIALOG_FOOTER.viewType == getItemViewType(1)) {
            items.removeAt(1)
            notifyItemRemoved(1)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val dialogItemViewModel = items[position]
        val speakingPersonAlignment = dialogItemViewModel.alignment
        // GENERAL shares the start layout with LEFT; the when is an expression over every
        // alignment, so it needs no fallback.
        val viewType = when (speakingPersonAlignment) {
            TextBubbleAlignment.LEFT -> DIALOG_START.viewType
            TextBubbleAlignment.RIGHT -> DIALOG_END.viewType
            TextBubbleAlignment.GENERAL -> DIALOG_START.viewType
            // The dialog footer!
            TextBubbleAlignment.NONE -> DIALOG_FOOTER.viewType
        }
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException if a holder made by onCreateViewHolder does not
        // extend DialogViewHolder.
        val dialogViewHolder = holder as DialogViewHolder
        dialogViewHolder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder = when (viewType) {
        // Start rows use DialogItemViewHolder2 with layout type 1 and two callbacks, one for the
        // start of the click animation and one for finished audio.
        DIALOG_START.viewType -> {
            inflateView(parent, R.layout.item_list_dialog_start, parent, false)
                .run {
                    DialogItemViewHolder2(
                        bindDialogItem(this, 1),
                        audioPlayer,
                        DialogItemAction(this@DialogAdapter, ON_CLICK_ANIMATION_START_LISTENER),
                        DialogItemAction(this@DialogAdapter, ON_AUDIO_MODE_FINISHED)
                    )
                }
        }
        // End rows use DialogItemViewHolder with layout type 0; code ON_END_ITEM_PRESSED falls
        // into the else branch of DialogItemAction, which removes the footer.
        DIALOG_END.viewType -> {
            inflateView(parent, R.layout.item_list_dialog_end, parent, false)
                .run {
                    DialogItemViewHolder(
                        bindDialogItem(this, 0),
                        audioPlayer,
                        DialogItemAction(this@DialogAdapter, ON_END_ITEM_PRESSED)
                    )
                }
        }
        else -> {
            // Every other view type lands here, in practice the footer; a null inflation fails
            // with NullPointerException, and the root must be a LinearLayout or the cast throws.
            val view = inflateView(parent, R.layout.item_list_dialog_footer, parent, false)
                ?: throw NullPointerException("rootView")
            val layout = view as LinearLayout
            DialogFooterViewHolder(DualLayoutBinding(layout, layout, 0), preferencesManager)
        }
    }

    // Looks up the views of a dialog item and fails with the name of the first missing one.
    private fun bindDialogItem(view: View, layoutType: Int): DialogItemBinding {
        // The run block yields the id of the first view that is not found; when all views are
        // found, the function returns from inside the block, so the throw below runs only for a
        // missing view. ll_bubble must exist but is not stored.
        val missingId = run {
            val cvVoice = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_voice)
                ?: return@run R.id.cv_voice
            val elTipSections = ViewBindings.findChildViewById<ExpandableLayout>(view, R.id.el_tip_sections)
                ?: return@run R.id.el_tip_sections
            val ivVoice = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_voice)
                ?: return@run R.id.iv_voice
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_bubble)
                ?: return@run R.id.ll_bubble
            val llTipSections = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_tip_sections)
                ?: return@run R.id.ll_tip_sections
            val tvExplanation = ViewBindings.findChildViewById<TextView>(view, R.id.tv_explanation)
                ?: return@run R.id.tv_explanation
            val tvExplanationLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_explanation_label)
                ?: return@run R.id.tv_explanation_label
            val tvText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text)
                ?: return@run R.id.tv_text
            val tvTranslation = ViewBindings.findChildViewById<TextView>(view, R.id.tv_translation)
                ?: return@run R.id.tv_translation
            val tvTranslationLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_translation_label)
                ?: return@run R.id.tv_translation_label
            // The root must be a ConstraintLayout or this cast throws.
            return DialogItemBinding(
                view as ConstraintLayout,
                cvVoice,
                elTipSections,
                ivVoice,
                llTipSections,
                tvExplanation,
                tvExplanationLabel,
                tvText,
                tvTranslation,
                tvTranslationLabel,
                layoutType
            )
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
