/*
 * Shows answer choices in a RecyclerView as image or text rows and hands each tap to
 * ChoiceClickListener2. That listener tracks the selected row in selectedPosition and asks
 * onItemPressed for an AnswerResult. The flash methods mark the selected choice correct or
 * incorrect and lock clicks. After 250 ms on the main thread, DelayedChoiceAction then removes the
 * row or clears its marks, and unlocks clicks.
 */
package app.exercise.ui

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChartsProgressBinding
import app.databinding.ChoiceBlockBinding
import app.viewmodel.ExerciseChoiceViewModel

class ChoiceAdapter(
    val items: MutableList<ExerciseChoiceViewModel>,
    val onItemPressed: (ExerciseChoiceViewModel) -> AnswerResult
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var showAnswers = false
    var clickable = true
    var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Needs a valid selectedPosition; with NO_POSITION the list lookup throws.
     */
    fun flashCorrect() {
        items[selectedPosition].isCorrect = true
        notifyItemChanged(selectedPosition)
        clickable = false
        Handler(Looper.getMainLooper()).postDelayed(DelayedChoiceAction(this, 0), 250)
    }

    /**
     * Same precondition as flashCorrect, but the delayed action keeps the row and only undoes its
     * marks.
     */
    fun flashIncorrect() {
        items[selectedPosition].isIncorrect = true
        notifyItemChanged(selectedPosition)
        clickable = false
        Handler(Looper.getMainLooper()).postDelayed(DelayedChoiceAction(this, 1), 250)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val image = items[position].imageUri
        return if (image != null && image.length > 0)
            ItemViewType.ITEM_IMAGE.viewType
        else ItemViewType.ITEM_TEXT.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val vh = holder as BaseChoiceViewHolder
        vh.bindChoice(items[position], showAnswers)
        val itemView = vh.itemView
        // While clicks are locked, every rebound row drops its listener; otherwise
        // setOnClickListener also makes the view clickable again.
        if (!clickable) {
            itemView.setOnClickListener(null)
            itemView.setClickable(false)
        } else {
            itemView.setOnClickListener(ChoiceClickListener2(this, itemView, position, item, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemViewType.ITEM_IMAGE.viewType) {
            MultiStyleExerciseViewHolder(
                ChoiceBlockBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        } else {
            MultiStyleExerciseViewHolder(
                ChartsProgressBinding.inflate(LayoutInflater.from(parent.context), parent), 1
            )
        }
    }
}
