package app.exercise.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChartsProgressBinding
import app.databinding.ChoiceBlockBinding
import app.viewmodel.ExerciseChoiceViewModel
import exercise.view.ExerciseCallback

class ChoiceAdapter2(
    val data: MutableList<ExerciseChoiceViewModel>,
    val onItemPressed: ExerciseCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var interactive: Boolean = true
    var selectedPosition = -1

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        return if (!data[position].imageUri.isNullOrEmpty())
            ItemViewType.ITEM_IMAGE.viewType
        else
            ItemViewType.ITEM_TEXT.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val choice = data[position]

        with(holder as BaseChoiceViewHolder) {
            bindChoice(data[position], false)

            with(holder.itemView) {
                if (interactive)
                    setOnClickListener(ItemClickListener(0, this@ChoiceAdapter2, this, choice, holder))
                else {
                    setOnClickListener(null)
                    isClickable = false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemViewType.ITEM_IMAGE.viewType) {
            MultiStyleExerciseViewHolder(
                ChoiceBlockBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        } else {
            MultiStyleExerciseViewHolder(
                ChartsProgressBinding.inflate(LayoutInflater.from(parent.context), parent),
                1
            )
        }
    }
}
