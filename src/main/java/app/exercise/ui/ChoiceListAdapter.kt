/*
 * Shows a mutable list of choices as text cards, each bound by TextExerciseViewHolder at normal
 * text size and given a ChoiceClickListener2 built from its view, holder, item and position.
 */
package app.exercise.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ListTextItemBinding
import app.viewmodel.ExerciseChoiceViewModel
import com.solvedor.android.R
import com.google.android.material.card.MaterialCardView
import exercise.view.ExerciseCallback

class ChoiceListAdapter(
    val items: MutableList<ExerciseChoiceViewModel>,
    val onItemPressed: ExerciseCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedPosition: Int = RecyclerView.NO_POSITION

    /**
     * Inflates the card layout and builds the binding by hand; missingId is updated before each
     * lookup, so the thrown message names whichever child was not found, first fl_content and then
     * tv_text.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_list_place_item, parent, false)
        val cardView = view as MaterialCardView
        // Remembers which child view was being looked up, for the error message
        var missingId = R.id.fl_content
        val contentLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_content)
        if (contentLayout != null) {
            missingId = R.id.tv_text
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text)
            if (textView != null) {
                val binding = ListTextItemBinding(cardView, contentLayout, textView, 1)
                return TextExerciseViewHolder(binding)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as TextExerciseViewHolder).bindChoice(items[position], false)
        holder.itemView.setOnClickListener(ChoiceClickListener2(holder.itemView, this, holder, item, position))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
