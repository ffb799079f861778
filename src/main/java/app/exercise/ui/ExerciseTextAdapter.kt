/*
 * Lays out an exercise as a flowing list of text pieces, fill-in gaps and line breaks, with each
 * item's type chosen from its text. Gaps show the learner's inputText. After showSolutions, gaps
 * are drawn graded, and a wrong answer carries its solution after a "|" and is drawn struck
 * through beside it. Every bind resets the styles that grading changes, because RecyclerView
 * reuses holders across rows.
 */
package app.exercise.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.PrivacyTermsBinding
import app.databinding.SwitchableBinding
import app.databinding.TextCellBinding
import extensions.normalize
import extensions.resolveAttrColor
import extensions.show
import app.viewmodel.ExerciseChoiceViewModel
import com.solvedor.android.R
import java.util.Locale

class ExerciseTextAdapter(
    val items: List<ExerciseChoiceViewModel>,
    val onItemPressed: (ExerciseChoiceViewModel) -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Switches gap rendering from editing to graded; only showSolutions sets it, and nothing here
     * resets it.
     */
    var answersShown = false
    var smallText = false
    var currentText: String = ""
    /**
     * A gap right after a piece ending in one of these characters starts a sentence and is
     * capitalized.
     */
    val punctuation = listOf('.', ',', '!', '?', '-')

    /**
     * Marks every filled gap as checked, appends the solution to each wrong answer, then redraws
     * all rows. Solutions are matched by order among items with non-empty inputText, not by
     * adapter position, so solutions needs at least that many entries or solutions[i] throws.
     */
    fun showSolutions(solutions: List<String>, smallText: Boolean) {
        this.smallText = smallText
        answersShown = true
        // Empty gaps are skipped and stay unchecked, which makes onBindViewHolder draw them as
        // highlighted blanks.
        items.filter {
            !it.inputText.isNullOrEmpty()
        }.mapIndexed { i, item ->
            // A wrong answer keeps the given text and the solution separated by "|"
            if (item.inputText?.normalize() != solutions[i].normalize()) {
                item.inputText = item.inputText + "|" + solutions[i]
            }
            item.isChecked = true
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The "____" marker is tested first, so text holding both markers is a gap; a null text falls
     * through to plain text.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].text?.contains("____") == true) {
            ItemViewType.GAP.ordinal
        } else if (items[position].text?.contains("NEW_LINE") == true) {
            ItemViewType.NEW_LINE.ordinal
        } else {
            ItemViewType.TEXT.ordinal
        }
    }

    /**
     * Each branch matches one ItemViewType ordinal; anything that is neither TEXT nor GAP, which
     * means NEW_LINE, gets an empty spacer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemViewType.TEXT.ordinal -> {
                val binding = TextCellBinding.inflateText(
                    LayoutInflater.from(parent.context),
                    parent
                )

                TextViewHolder(binding)
            }
            ItemViewType.GAP.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_list_gap, parent, false)
                // Remembers which child view was being looked up, for the error message
                var missingId = R.id.tv_answer
                val answerView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_answer)
                if (answerView != null) {
                    missingId = R.id.tv_text
                    val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text)
                    if (textView != null) {
                        val layout = view as LinearLayout
                        val binding = PrivacyTermsBinding(layout, answerView, textView, 2)
                        return GapViewHolder(binding)
                    }
                }
                // Reached when either child is absent; the message names tv_answer or tv_text,
                // depending on where the lookup stopped.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_list_space, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val space = view as Space
                val binding = SwitchableBinding(1, space)
                SpaceViewHolder(binding.root)
            }
        }
    }

    /**
     * View types are recomputed from the item text rather than read from the holder, so they must
     * agree with what onCreateViewHolder built for the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ItemViewType.TEXT.ordinal) {
            (holder as TextViewHolder).bindText(items[position], smallText)
        } else if (getItemViewType(position) == ItemViewType.GAP.ordinal) {
            val item = items[position]
            // A gap starts a sentence after punctuation, a line break or at the very beginning
            val startButton = if (position != 0) {
                // A null or empty preceding text counts as no punctuation.
                val lastText = items[position - 1].text?.lastOrNull()
                // && binds tighter than ||, so an exact "NEW_LINE" predecessor counts even though
                // its last character isn't punctuation; e.g. after "Hello." the last character is
                // '.', so a gap holding "went" shows as "Went".
                lastText != null && lastText in punctuation || items[position - 1].text == "NEW_LINE"
            } else {
                true
            }
            with(holder as GapViewHolder) {
                with(binding) {
                    val savedText = item.inputText ?: ""
                    var capitalizedText =
                        if (startButton && savedText.isNotEmpty()) {
                            // Only the first character is title-cased; for a wrong answer this
                            // affects only the given text, and the solution part is capitalized
                            // separately below.
                            savedText[0].titlecase(Locale.getDefault()) + savedText.substring(1)
                        } else {
                            savedText
                        }
                    // Strike-through and the solution view are cleared first because a recycled
                    // holder may still show them from a wrong answer bound earlier.
                    termsView.paintFlags =
                        termsView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    privacyView.visibility = View.GONE
                    if (answersShown) {
                        if (item.isChecked) {
                            if (capitalizedText.contains("|")) {
                                // Only the first two parts are used: the given answer, drawn
                                // struck through in the incorrect color, and the solution, shown
                                // in the second view at the same 14 or 18 sp as the gap.
                                val savedItems = capitalizedText.split("|")
                                termsView.text = savedItems.first()
                                termsView.setTextColor(
                                    itemView.context.resolveAttrColor(R.attr.textColorIncorrect)
                                )
                                termsView.setTypeface(Typeface.DEFAULT_BOLD)
                                termsView.setBackgroundResource(0)
                                termsView.paintFlags =
                                    termsView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                val textSize = if (smallText) 14f else 18f
                                with(privacyView) {
                                    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                                    text =
                                        if (startButton) {
                                            savedItems[1].replaceFirstChar {
                                                it.titlecase(Locale.getDefault())
                                            }
                                        } else {
                                            savedItems[1]
                                        }
                                    show()
                                }
                            } else {
                                // A checked gap without "|" matched its solution, so it is drawn
                                // bold in the correct color.
                                termsView.setTextColor(
                                    itemView.context.resolveAttrColor(R.attr.textColorCorrect)
                                )
                                termsView.setTypeface(Typeface.DEFAULT_BOLD)
                                termsView.text = capitalizedText
                                termsView.setBackgroundResource(0)
                            }
                        } else {
                            // An unchecked gap here was left out of showSolutions; if it has been
                            // filled since, it is drawn like an answer still being edited.
                            if (capitalizedText.isNotEmpty()) {
                                termsView.setTextColor(
                                    itemView.context.resolveAttrColor(
                                        androidx.transition.R.attr.colorPrimary
                                    )
                                )
                                termsView.setTypeface(Typeface.DEFAULT_BOLD)
                                termsView.text = capitalizedText
                                termsView.setBackgroundResource(0)
                            } else {
                                // An empty unchecked gap gets transparent placeholder text over
                                // the bg_gap_selected background, so only the highlighted box
                                // shows.
                                termsView.setTextColor(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        android.R.color.transparent
                                    )
                                )
                                termsView.setBackgroundResource(R.drawable.bg_gap_selected)
                                termsView.text = "_______"
                            }
                        }
                    } else {
                        // Before solutions are shown, a filled gap is bold in the primary color,
                        // and an empty one shows the underscore placeholder in the normal text
                        // color and typeface.
                        if (capitalizedText.isNotEmpty()) {
                            termsView.setTextColor(
                                itemView.context.resolveAttrColor(
                                    androidx.transition.R.attr.colorPrimary
                                )
                            )
                            termsView.setTypeface(Typeface.DEFAULT_BOLD)
                            termsView.text = capitalizedText
                        } else {
                            termsView.setTextColor(itemView.context.resolveAttrColor(R.attr.textColor))
                            termsView.setTypeface(Typeface.DEFAULT)
                            termsView.text = "_______"
                        }
                        termsView.setBackgroundResource(0)
                    }

                    val textSize = if (smallText) 14f else 18f
                    termsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                }
                with(holder) {
                    // Clicks are enabled once the gap has an answer or solutions are shown;
                    // otherwise the listener is cleared so a recycled view can't fire for a stale
                    // item. The lambda captures the item, not the position.
                    if (answersShown || !item.inputText.isNullOrEmpty()) {
                        itemView.setOnClickListener {
                            onItemPressed(item)
                        }
                    } else {
                        itemView.setOnClickListener(null)
                    }
                }
            }
        } else {
            holder as SpaceViewHolder
        }
    }
}
