/*
 * Turns a list of summary answer models into RecyclerView rows, with one layout per exercise type.
 * getItemViewType reports each item's exercise type ordinal. onCreateViewHolder maps that ordinal
 * back to a layout, binds its child views by hand and wraps them in a matching holder.
 * onBindViewHolder then hands the item at that position to the holder. The item list is fixed at
 * construction, and all three calls read it by position.
 */
package app.summary.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemSummaryAnswerBinding
import app.databinding.ItemSummaryGridBinding
import app.databinding.SummaryHeaderBinding
import app.di.inflateView
import app.shared.FormulateSentenceTag
import app.viewmodel.SummaryAnswerViewModel
import com.solvedor.android.R
import com.solvedor.android.data.model.ExerciseType
import com.google.android.material.card.MaterialCardView

class SummaryAdapter(data: List<SummaryAnswerViewModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the same list object as the constructor argument. getItemCount and getItemViewType
     * both read it, so its size and types must agree whenever RecyclerView asks.
     */
    val items: List<SummaryAnswerViewModel> = data

    override fun getItemCount(): Int = items.size

    /**
     * The enum ordinal serves as the view type, so onCreateViewHolder compares against ordinals.
     * For example, a CONNECT_ITEMS item yields CONNECT_ITEMS.ordinal and gets the connect-items
     * layout.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders that are a SummaryViewHolder receive data; any other holder is left as it
        // was created.
        when (holder) {
            is SummaryViewHolder -> holder.bind(items[position])
        }
    }

    /**
     * Exercise types with no branch, and any unmatched ordinal, fall to the else branch and get
     * the choice layout with variant 0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        ExerciseType.CONNECT_ITEMS.ordinal -> {
            val view = inflateView(parent, R.layout.item_list_summary_connect_items, parent, false)
            // The second argument is stored as the binding's variant, and each answer-card branch
            // passes a different number (1, 3, 2, 4, 5 and 0).
            val binding = bindAnswerCard(view, 1)
            SummaryAnswerViewHolder(binding, 0)
        }
        ExerciseType.FORMULATE_SENTENCE.ordinal -> {
            val view = inflateView(parent, R.layout.item_list_summary_formulate_sentences, parent, false)
            val binding = bindAnswerCard(view, 3)
            // The typed null casts fix the static type of the second argument, which decides how
            // Kotlin resolves or infers the holder's constructor call.
            SummaryAnswerViewHolder(binding, null as FormulateSentenceTag?)
        }
        ExerciseType.FILL_BLANKS.ordinal -> {
            val view = inflateView(parent, R.layout.item_list_summary_fill_blanks, parent, false)
            val binding = bindAnswerCard(view, 2)
            SummaryAnswerViewHolder(binding, null as Any?)
        }
        ExerciseType.LISTEN_AND_REPEAT.ordinal -> {
            val view = inflateView(parent, R.layout.item_list_summary_listen_and_repeat, parent, false)
            val binding = bindAnswerCard(view, 4)
            SummaryAnswerViewHolder(binding, null as ListenAndRepeatTag?)
        }
        ExerciseType.COMPLETE_INFLECTION.ordinal -> {
            val view = inflateView(parent, R.layout.item_list_summary_complete_inflection, parent, false)
            // The grid and flex layouts share the list binding and differ only by variant: 0 here
            // and 1 for place items.
            val binding = bindAnswersList(view, 0)
            SummaryGridViewHolder(binding)
        }
        ExerciseType.PLACE_ITEMS.ordinal -> {
            val view = inflateView(parent, R.layout.item_list_summary_place_items, parent, false)
            val binding = bindAnswersList(view, 1)
            SummaryFlexViewHolder(binding)
        }
        ExerciseType.MOVING_BLOCKS.ordinal -> {
            val view = inflateView(parent, R.layout.item_list_summary_moving_blocks, parent, false)
            val binding = bindAnswerCard(view, 5)
            SummaryAnswerViewHolder(binding, null as MovingBlocksTag?)
        }
        else -> {
            val view = inflateView(parent, R.layout.item_list_summary_choice, parent, false)
            val binding = bindAnswerCard(view, 0)
            SummaryAnswerViewHolder(binding)
        }
    }

    // Binds a summary card showing the correct answers and the user's answer;
    // throws when one of the required child views is missing from the layout.
    private fun bindAnswerCard(view: View, variant: Int): ItemSummaryAnswerBinding {
        val root = view as MaterialCardView
        // It starts as the last ID checked, so if only tv_your_answer is missing, falling through
        // still names it; each earlier failure overwrites it.
        var missingId = R.id.tv_your_answer
        val correctAnswers = ViewBindings.findChildViewById<TextView>(view, R.id.tv_correct_answers)
        if (correctAnswers != null) {
            val correctAnswersLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_correct_answers_label)
            if (correctAnswersLabel != null) {
                val yourAnswer = ViewBindings.findChildViewById<TextView>(view, R.id.tv_your_answer)
                if (yourAnswer != null) {
                    val header = ViewBindings.findChildViewById<View>(view, R.id.v_summary_header)
                    if (header != null) {
                        val headerBinding = SummaryHeaderBinding.bind(header)
                        return ItemSummaryAnswerBinding(root, correctAnswers, correctAnswersLabel, yourAnswer, headerBinding, variant)
                    }
                    missingId = R.id.v_summary_header
                }
            } else {
                missingId = R.id.tv_correct_answers_label
            }
        } else {
            missingId = R.id.tv_correct_answers
        }
        // This is reached only when a view is missing; getResourceName turns the ID into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Binds a summary card that lists the answers in a RecyclerView;
    // throws when one of the required child views is missing from the layout.
    private fun bindAnswersList(view: View, variant: Int): ItemSummaryGridBinding {
        val root = view as MaterialCardView
        // The header is the default because it is the only lookup left to fail once the
        // RecyclerView has been found.
        var missingId = R.id.v_summary_header
        val answers = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_answers)
        if (answers != null) {
            val header = ViewBindings.findChildViewById<View>(view, R.id.v_summary_header)
            if (header != null) {
                val headerBinding = SummaryHeaderBinding.bind(header)
                return ItemSummaryGridBinding(root, answers, headerBinding, variant)
            }
        } else {
            missingId = R.id.rv_answers
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
