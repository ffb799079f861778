/*
 * Lists fill-in prompts: a prompt containing four underscores is a blank with an editable answer,
 * and any other prompt is a plain label. A ChoiceTextWatcher writes typed text back into each
 * item. collectAnswers reads the blanks' answers in list order, and rebuildAnswer fills the
 * selected blank from its keys. With revealed set, answers appear inside the prompt, colored by
 * their correct or incorrect marks. focusPending asks the next bound blank to open the keyboard
 * once it is laid out.
 */
package app.exercise.ui

import android.content.Context
import android.graphics.Typeface
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.TranslationItemBinding
import app.di.inflate
import app.viewmodel.ExerciseChoiceViewModel
import com.solvedor.android.R
import ui.ViewUtils
import util.RxUtils

class InflectionInputAdapter(
    val items: MutableList<ExerciseChoiceViewModel>,
    var revealed: Boolean,
    val readOnly: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so selectItem and rebuildAnswer expect at least one item; selectItem treats -1
     * as no selection.
     */
    var selectedPosition = 0
    var focusPending = false

    fun selectItem(position: Int) {
        if (selectedPosition != -1) {
            items[selectedPosition].isChecked = false
        }
        items[position].isChecked = true
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Only blanks add an entry, and a null input counts as an empty string: prompts "a ____", "b"
     * and "c ____" with inputs x, null and null give [x, ""].
     */
    fun collectAnswers(): List<String> {
        val result = mutableListOf<String>()
        for (item in items) {
            val q = item.text
            if (q != null && q.contains("____")) {
                result.add(item.inputText ?: "")
            }
        }
        return result
    }

    fun isBlankAt(i: Int) = items[i].text?.contains("____") == true

    /**
     * Joins the selected item's keys in order, so keys "ab" and "c" give "abc", then rebinds every
     * row.
     */
    fun rebuildAnswer() {
        val parts = buildList {
            for (choice in items[selectedPosition].keysList) add(choice.key)
        }
        items[selectedPosition].inputText = parts.joinToString("")
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as PromptBindingViewHolder
        val item = items[position]
        val isRevealed = revealed
        // True when no blank follows this position
        val isLastBlank = position >= items.size - 1
                || ((position + 1) until items.size).none { isBlankAt(it) }

        val b = vh.binding
        val translationView = b.translationView as TextView
        val inputView = b.contentView as EditText

        val question = item.text
        translationView.typeface = if (item.isHighlighted) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        if (isRevealed) {
            // Show answers mode: the input is not editable
            inputView.isClickable = false
            inputView.isFocusable = false
            // Every underscore is dropped before the answer is appended, so "go ____" with input
            // "home" shows "go home".
            translationView.text = "${question?.replace("_", "")}${item.inputText ?: ""}"
            if (question?.contains("____") != true || question.isEmpty()) {
                translationView.setTextColor(RxUtils.resolveColor(b.rootLayout.context, R.attr.textColor))
                ViewUtils.setAsLabel(inputView)
            } else {
                val context: Context = b.rootLayout.context
                // Correct wins over incorrect, then any typed answer gets the primary color, and
                // an empty answer stays in the normal text color.
                val d = if (item.isCorrect) R.attr.textColorCorrect
                else if (item.isIncorrect) R.attr.textColorIncorrect
                else if (item.inputText != null && item.inputText!!.isNotEmpty()) androidx.transition.R.attr.colorPrimary
                else R.attr.textColor
                val color = RxUtils.resolveColor(context, d)
                translationView.setTextColor(color)
                ViewUtils.setAsLabel(inputView)
            }
        } else {
            // Normal mode
            translationView.text = question?.replace("_", "")
            if (question?.contains("____") != true || question.isEmpty()) {
                ViewUtils.setAsLabel(inputView)
            } else {
                ViewUtils.setAsInput(inputView)
            }
            inputView.isClickable = !readOnly
            if (readOnly) {
                inputView.isFocusableInTouchMode = false
                inputView.isFocusable = false
                inputView.showSoftInputOnFocus = false
                inputView.setText(item.inputText)
            } else {
                (inputView.tag as? TextWatcher)?.let { inputView.removeTextChangedListener(it) }
                // The earlier watcher, kept in the tag, is removed before this setText. setText
                // fires text watchers, so the earlier one would otherwise receive this item's text
                // for the item the recycled view showed before. The new watcher is tagged for the
                // next bind.
                inputView.setText(item.inputText)
                val watcher = ChoiceTextWatcher(item, 0)
                inputView.addTextChangedListener(watcher)
                inputView.tag = watcher
                // With blanks at positions 1 and 3 of five rows, row 3 gets Done and row 1 gets
                // Next.
                inputView.imeOptions = if (isLastBlank) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
            }
        }

        // Show the keyboard for the first blank once it has been laid out
        if (!isRevealed && focusPending && isBlankAt(position)) {
            // Cleared at once so that only the first blank bound gets the keyboard.
            focusPending = false
            holder.itemView.viewTreeObserver.addOnGlobalLayoutListener(
                InputFocusListener(holder)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_list_inflection_input, parent, false)
        // missingId is set before each lookup so the exception names the view that was not found.
        var missingId = R.id.et_input
        val input = ViewBindings.findChildViewById<EditText>(view, R.id.et_input)
        if (input != null) {
            missingId = R.id.tv_text
            val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text)
            if (text != null) {
                val layout = view as LinearLayout
                return PromptBindingViewHolder(
                    TranslationItemBinding(layout, text, input, 0)
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
