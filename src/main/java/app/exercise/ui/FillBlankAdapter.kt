package app.exercise.ui

import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ChartsProgressBinding
import app.databinding.TextCellBinding
import extensions.hide
import extensions.show
import app.viewmodel.ExerciseChoiceViewModel
import com.solvedor.android.R

class FillBlankAdapter(
    val data: ArrayList<ExerciseChoiceViewModel>,
    val keyboardBlocked: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var readOnly: Boolean = false
    var mustSendFocus: Boolean = false
    var currentlySelectedItem: Int = 0
    private val inputWatchers = HashMap<EditText, ChoiceTextWatcher>()

    // FillBlanksFragment and its deferred focus action use these names for the fields above.
    val items: ArrayList<ExerciseChoiceViewModel>
        get() = data

    var selectedPosition: Int
        get() = currentlySelectedItem
        set(value) {
            currentlySelectedItem = value
        }

    var needsFocus: Boolean
        get() = mustSendFocus
        set(value) {
            mustSendFocus = value
        }

    fun selectItem(position: Int) {
        if (currentlySelectedItem != RecyclerView.NO_POSITION) {
            data[currentlySelectedItem].isChecked = false
            notifyItemChanged(currentlySelectedItem)
        }

        currentlySelectedItem = position
        data[currentlySelectedItem].isChecked = true
        notifyDataSetChanged()
    }

    fun selectNextInput() {
        for (i in currentlySelectedItem + 1 until data.size) {
            if (getItemViewType(i) == ItemViewType3.INPUT.ordinal) {
                selectItem(i)
                return
            }
        }
    }

    fun joinAnswers() {
        val userAttempt = ArrayList<String>()
        for (key in data[currentlySelectedItem].keysList) {
            userAttempt.add(key.key)
        }
        data[currentlySelectedItem].inputText = userAttempt.joinToString("")
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        return if (data[position].text?.contains("____") == true)
            ItemViewType3.INPUT.ordinal
        else
            ItemViewType3.TEXT.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ItemViewType3.TEXT.ordinal) {
            with(holder as TextViewHolder) {
                bindText(data[position], false)
            }
            return
        }

        with(holder as EditTextViewHolder) {
            val choice = data[position]

            var isChildAnswer = false
            var imeAction = EditorInfo.IME_ACTION_NEXT
            if (position < (data.size - 1)) {
                // Check if next is input and determine which imeAction to set
                for (i in position + 1 until data.size) {
                    if (getItemViewType(i) == ItemViewType3.INPUT.ordinal) {
                        imeAction = EditorInfo.IME_ACTION_NEXT
                        break
                    }
                    imeAction = EditorInfo.IME_ACTION_DONE
                }
            } else {
                imeAction = EditorInfo.IME_ACTION_DONE
            }

            if (position == 0 || data[position - 1].text?.lastOrNull() == '.')
                isChildAnswer = true

            // A leading blank puts the input before the text, otherwise it goes after it
            with(binding) {
                if (choice.text?.first() == '_') {
                    etInput = etInputPrefix as EditText
                    etInputSuffix.hide()
                }
                else {
                    etInput = etInputSuffix as EditText
                    etInputPrefix.hide()
                }
                etInput.show()

                (tvText as TextView).text = " " + choice.text?.replace("_", "")

                inputWatchers.remove(etInput)?.let { etInput.removeTextChangedListener(it) }
                etInput.setText(choice.inputText)

                if (readOnly) {
                    etInput.isClickable = false
                    etInput.isFocusable = false
                    etInput.isFocusableInTouchMode = false
                } else {
                    // Keyboard blocked
                    etInput.isClickable = !keyboardBlocked
                    if (keyboardBlocked) {
                        etInput.isFocusableInTouchMode = false
                        etInput.isFocusable = false
                        etInput.showSoftInputOnFocus = false
                    } else {
                        val watcher = ChoiceTextWatcher(
                            choice,
                            1
                        )
                        inputWatchers[etInput] = watcher
                        etInput.addTextChangedListener(watcher)
                        etInput.imeOptions = imeAction
                    }
                    etInput.onFocusChangeListener = EditTextFocusListener(etInput)
                }
                etInput.inputType =
                    if (isChildAnswer) {
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    } else {
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    }
            }

            if (!readOnly && mustSendFocus) {
                mustSendFocus = false
                with(holder.itemView) {
                    viewTreeObserver.addOnGlobalLayoutListener(InputFocusListener2(holder))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            ItemViewType3.TEXT.ordinal -> TextViewHolder(TextCellBinding.inflateText(LayoutInflater.from(parent.context), parent))
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_input, parent, false)
                // Bind the input row by id, failing on the first missing view
                var missingId = R.id.et_input_prefix
                val etInputPrefix = ViewBindings.findChildViewById<EditText>(view, R.id.et_input_prefix)
                if (etInputPrefix != null) {
                    missingId = R.id.et_input_suffix
                    val etInputSuffix = ViewBindings.findChildViewById<EditText>(view, R.id.et_input_suffix)
                    if (etInputSuffix != null) {
                        missingId = R.id.tv_text
                        val tvText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text)
                        if (tvText != null) {
                            return EditTextViewHolder(
                                ChartsProgressBinding(view as LinearLayout, etInputPrefix, etInputSuffix, tvText, 3)
                            )
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}
