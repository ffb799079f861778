/*
 * Shows a mutable list of exercise choices in a recycler. Entries with index -1 become spacer
 * separators and all others become type-0 text holders. Binding hands drawing to each holder's
 * bindChoice and, while clickable is set, attaches click listeners to non-separator rows. Index -2
 * placeholders have their clicks removed.
 */
package app.exercise.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChartsProgressBinding
import app.databinding.RetryStatusBinding
import app.di.inflate
import app.listeners.ViewClickListener
import app.viewmodel.ExerciseChoiceViewModel
import com.solvedor.android.R

class ExerciseAdapter(
    val items: MutableList<ExerciseChoiceViewModel>,
    val onItemPressed: (ExerciseChoiceViewModel) -> Any?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When false, bind sets no listener, so rows keep any listener they already had.
     */
    var clickable = true
    /**
     * Returns 0 when the list starts with a separator, otherwise the position of the first index
     * -2 entry. It throws on an empty list or when no such entry exists.
     */
    fun indexOfSeparator(): Int {
        return if (items.first().index == -1) 0 else items.indexOf(items.first { it.index == -2 })
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return if (items[position].index == -1) ItemViewType.SEPARATOR.viewType else ItemViewType.ITEM_TEXT.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseBlockViewHolder = (holder as BaseChoiceViewHolder)
        val exerciseChoice = items[position]
        baseBlockViewHolder.bindChoice(exerciseChoice, false)
        if (getItemViewType(baseBlockViewHolder.adapterPosition) != ItemViewType.SEPARATOR.viewType) {
            if (clickable) {
                if (items[position].index != -2) baseBlockViewHolder.itemView.setOnClickListener(
                    ViewClickListener(5, this, holder))
                else baseBlockViewHolder.itemView.setOnClickListener(null).also {
                    baseBlockViewHolder.itemView.isClickable = false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        // Separators inflate a Space wrapped in a RetryStatusBinding. Every other view type gets a
        // type-0 MultiStyleExerciseViewHolder.
        return if (viewType == ItemViewType.SEPARATOR.viewType) {
            val view = parent.inflate(R.layout.item_list_choice_separator_block, parent, false)
                ?: throw NullPointerException("rootView")
            val space = view as Space
            ArrayViewHolder(RetryStatusBinding(space, 0, space))
        } else
            MultiStyleExerciseViewHolder(ChartsProgressBinding.inflate(LayoutInflater.from(parent.context), parent), 0)
    }

}
