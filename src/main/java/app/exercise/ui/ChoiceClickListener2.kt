/*
 * Handles a tap on a choice row for one of two adapters: kind 0 serves ChoiceAdapter and kind 1
 * serves ChoiceListAdapter, chosen by which constructor built the listener. Both paths uncheck the
 * previous choice before checking a new one and track the selection in the adapter's
 * selectedPosition, with -1 for none. Tapping the checked row again unchecks it. The new selection
 * comes from the holder's absoluteAdapterPosition at click time, while the position captured at
 * bind time only detects a repeat tap.
 */
package app.exercise.ui

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.ExerciseChoiceViewModel
import com.solvedor.android.R

class ChoiceClickListener2 : View.OnClickListener {

    private val kind: Int

    private var adapter: RecyclerView.Adapter<*>? = null

    private var itemView: View? = null

    private var position: Int = -1

    private var choice: ExerciseChoiceViewModel? = null

    private var holder: RecyclerView.ViewHolder? = null

    constructor(
        owner: ChoiceAdapter,
        itemView: View,
        posistion: Int,
        choice: ExerciseChoiceViewModel,
        holder: RecyclerView.ViewHolder
    ) : super() {
        this.kind = 0
        this.adapter = owner
        this.itemView = itemView
        this.position = posistion
        this.choice = choice
        this.holder = holder
    }

    constructor(
        itemView: View,
        adapter: ChoiceListAdapter,
        holder: RecyclerView.ViewHolder,
        item: ExerciseChoiceViewModel,
        position: Int
    ) : super() {
        this.kind = 1
        this.adapter = adapter
        this.itemView = itemView
        this.position = position
        this.choice = item
        this.holder = holder
    }

    override fun onClick(v: View) {
        when (this.kind) {
            0 -> {
                val host = this.adapter as ChoiceAdapter
                val clickView = this.itemView
                val clickPos = this.position
                // Taps are ignored while the adapter is locked by a flash or by BLOCK_ANSWER.
                if (host.clickable) {
                    val anim = AnimationUtils.loadAnimation(clickView!!.context, R.anim.anim_item_click)
                    clickView.startAnimation(anim)
                    val selPos = host.selectedPosition
                    // Any previous choice is unchecked first; if it is the tapped row, the tap
                    // only clears the selection and onItemPressed is not called.
                    if (selPos != -1) {
                        val isChecked = selPos == clickPos
                        val selItem = host.items[selPos]
                        selItem.isChecked = false
                        host.notifyItemChanged(host.selectedPosition)
                        if (isChecked) {
                            host.selectedPosition = -1
                            return
                        }
                    }
                    val selected = this.choice!!
                    selected.isChecked = true
                    val h = this.holder!! as BaseChoiceViewHolder
                    // The position is read now because rows removed by DelayedChoiceAction can
                    // leave the position captured at bind time out of date.
                    host.selectedPosition = h.absoluteAdapterPosition
                    host.notifyItemChanged(h.absoluteAdapterPosition)
                    if (selected.isChecked) {
                        val result = host.onItemPressed(selected)
                        // UNSELECTED flashes the row as wrong and REMOVED as right; BLOCK_ANSWER
                        // unchecks it and locks every row through a full rebind. Other results
                        // leave the row checked.
                        when (result) {
                            AnswerResult.UNSELECTED -> host.flashIncorrect()
                            AnswerResult.REMOVED -> host.flashCorrect()
                            AnswerResult.BLOCK_ANSWER -> {
                                selected.isChecked = false
                                host.clickable = false
                                host.notifyDataSetChanged()
                            }

                            else -> {}
                        }
                    }
                }
            }
            else -> {
                val host = this.adapter as ChoiceListAdapter
                val clickView = this.itemView
                val clickPos = this.position
                val anim = AnimationUtils.loadAnimation(clickView!!.context, R.anim.anim_item_click)
                clickView.startAnimation(anim)
                var isChecked = false
                // Kind 1 has no lock check. Example: with row 2 selected, tapping row 2 unchecks
                // it and reports true; tapping row 4 unchecks row 2, selects row 4 and reports
                // false; with nothing selected, the tap just selects.
                if (host.selectedPosition == -1) {
                    val h = this.holder!! as TextExerciseViewHolder
                    host.selectedPosition = h.absoluteAdapterPosition
                    val item = this.choice!!
                    item.isChecked = true
                    host.notifyItemChanged(host.selectedPosition)
                    isChecked = false
                } else if (host.selectedPosition == clickPos) {
                    val alreadySelected = host.items[clickPos]
                    alreadySelected.isChecked = false
                    host.notifyItemChanged(host.selectedPosition)
                    host.selectedPosition = -1
                    isChecked = true
                } else {
                    val prevSelected = host.items[host.selectedPosition]
                    prevSelected.isChecked = false
                    host.notifyItemChanged(host.selectedPosition)
                    val h = this.holder!! as TextExerciseViewHolder
                    host.selectedPosition = h.absoluteAdapterPosition
                    val item = this.choice!!
                    item.isChecked = true
                    host.notifyItemChanged(host.selectedPosition)
                }
                // Unlike kind 0, the callback runs on every tap, with true only when the tap
                // cleared the selection.
                host.onItemPressed(this.choice!!, isChecked)
            }
        }
    }
}
