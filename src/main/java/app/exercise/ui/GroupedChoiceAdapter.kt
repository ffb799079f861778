/*
 * Shows grouped answer choices, one row per key of sections, with each row binding its whole list
 * of choices and reacting as one unit. choiceType fixes a single layout for all rows, either a
 * text card or an image card. Each card is wired by hand from child view lookups into a binding
 * and a holder. Taps go to ChoiceClickListener with the row's choices, this adapter and the
 * section key. The first choice of a section decides whether its row can still be tapped.
 */
package app.exercise.ui

import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ChoiceBlockBinding
import app.databinding.MessageDialogBinding
import app.di.inflate
import app.viewmodel.ExerciseChoiceViewModel
import com.solvedor.android.R
import com.solvedor.android.ui.view.PictureView
import com.google.android.material.card.MaterialCardView
import exercise.view.ChoicesCallback

class GroupedChoiceAdapter(
    val sections: Map<Int, List<ExerciseChoiceViewModel>>,
    val choiceType: ChoiceType,
    val onItemPressed: ChoicesCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When false, rows bound from then on cannot be tapped; rows already on screen keep their
     * state until they are rebound.
     */
    var clickEnabled = true

    override fun getItemCount(): Int =
        sections.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Row order follows the map's key iteration order, and the keys are copied to an array on
        // each bind. For keys 3 and 7 in that order, position 1 binds section 7.
        val typeOrdinal = sections.keys.toIntArray()[position]
        val choices = sections[typeOrdinal] ?: listOf()
        when (choiceType) {
            ChoiceType.TEXT -> {
                val vh = holder as ChoiceViewHolder
                val namePartExplanation = BaseChoiceViewHolder.defaultValue

                vh.bindChoices(choices)
                val item = vh.itemView

                // Each section must hold at least one choice, since its first choice stands for
                // the whole row.
                val choice = choices[0]
                // A row that is checked or locked loses its listener, and plays the click
                // animation unless its first choice already has a correct or incorrect mark.
                // Otherwise the row is made clickable again, which matters because recycled views
                // may arrive with clicking turned off.
                if (choice.isChecked || !clickEnabled) {
                    if (!choice.isIncorrect && !choice.isCorrect) {
                        val animation = AnimationUtils.loadAnimation(item.context, R.anim.anim_item_click)
                        item.startAnimation(animation)
                    }
                    item.setOnClickListener(null)
                    item.isClickable = false
                } else {
                    item.isClickable = true
                    item.setOnClickListener(ChoiceClickListener(choices, this, typeOrdinal))
                }
            }

            // Same rules as the text branch, with the image holder.
            ChoiceType.IMAGE -> {
                val vh = holder as ChoiceListViewHolder
                val namePartExplanation = BaseChoiceViewHolder.defaultValue

                vh.bindChoices(choices)
                val item = vh.itemView

                val choice = choices[0]
                if (choice.isChecked || !clickEnabled) {
                    if (!choice.isIncorrect && !choice.isCorrect) {
                        val animation = AnimationUtils.loadAnimation(item.context, R.anim.anim_item_click)
                        item.startAnimation(animation)
                    }
                    item.setOnClickListener(null)
                    item.isClickable = false
                } else {
                    item.isClickable = true
                    item.setOnClickListener(ChoiceClickListener(choices, this, typeOrdinal))
                }
            }
        }
    }

    /**
     * Each branch checks child views in a fixed order and throws NullPointerException naming the
     * first one missing. missingId starts at tv_text because that is the last lookup and is not
     * reassigned when it fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (choiceType) {
            ChoiceType.TEXT -> {
                val view = parent.inflate(R.layout.item_list_choice_text, parent, false)
                // The root is cast to the card and passed as both of the binding's first two
                // arguments.
                val card = view as MaterialCardView
                var missingId = R.id.tv_text
                val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
                if (icon != null) {
                    val content = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.ll_content)
                    if (content != null) {
                        val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text)
                        if (text != null) {
                            return ChoiceViewHolder(
                                MessageDialogBinding(card, card, icon, content, text)
                            )
                        }
                    } else {
                        missingId = R.id.ll_content
                    }
                } else {
                    missingId = R.id.iv_icon
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            ChoiceType.IMAGE -> {
                val view = parent.inflate(R.layout.item_list_choice_image, parent, false)
                var missingId = R.id.tv_text
                val card = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_choice)
                if (card != null) {
                    val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
                    if (icon == null) {
                        missingId = R.id.iv_icon
                    } else {
                        val content = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_content)
                        if (content == null) {
                            missingId = R.id.ll_content
                        } else {
                            val picture = ViewBindings.findChildViewById<PictureView>(view, R.id.pv_image)
                            if (picture != null) {
                                val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text)
                                if (text != null) {
                                    // Unlike the text layout, the root here is a ConstraintLayout,
                                    // and the card is a child found by cv_choice.
                                    val root = view as ConstraintLayout
                                    return ChoiceListViewHolder(
                                        // General constructor, type 2 (root in cardView): the icon goes to pictureView and
                                        // the picture to frameLayout, where ChoiceListViewHolder reads them.
                                        ChoiceBlockBinding(content, root, card, icon, picture, text, 2)
                                    )
                                }
                            } else {
                                missingId = R.id.pv_image
                            }
                        }
                    }
                } else {
                    missingId = R.id.cv_choice
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

}
