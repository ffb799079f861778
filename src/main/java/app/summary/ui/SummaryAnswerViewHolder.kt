/*
 * Binds one answer row in one of six layouts, picked by a mode fixed at construction. The
 * constructors differ only in the type of their second parameter, and Kotlin overload resolution
 * on that type sets the mode. The parameter value itself is never read. bind fills the shared
 * header and writes the answers into answersText. It then shows or hides the correct-answer views
 * and sets colours by correctness. Modes differ in how answers and solutions are joined, whether
 * rows are coloured spans, and whether a skipped answer is handled.
 */
package app.summary.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.databinding.ItemSummaryAnswerBinding
import app.shared.FormulateSentenceTag
import app.theme.resolveAttrColor
import extensions.hide
import extensions.show
import app.viewmodel.SummaryAnswerViewModel
import com.solvedor.android.R

class SummaryAnswerViewHolder : AnswerViewHolder {

  // Selects which summary layout variant this holder binds; set by the chosen constructor.
  val mode: Int
  val binding: ItemSummaryAnswerBinding

  constructor(
    binding: ItemSummaryAnswerBinding
  ) : super(binding) {
    mode = 0
    this.binding = binding
  }

  /**
   * An Int second argument lands here rather than in the Any? overload, since Int is the more
   * specific type; for example, passing 7 gives mode 1.
   */
  constructor(
    binding: ItemSummaryAnswerBinding,
    @Suppress("UNUSED_PARAMETER") variant: Int
  ) : super(binding) {
    mode = 1
    this.binding = binding
  }

  constructor(
    binding: ItemSummaryAnswerBinding,
    @Suppress("UNUSED_PARAMETER") adapter: FormulateSentenceTag?
  ) : super(binding) {
    mode = 3
    this.binding = binding
  }

  constructor(
    binding: ItemSummaryAnswerBinding,
    @Suppress("UNUSED_PARAMETER") adapter: ListenAndRepeatTag?
  ) : super(binding) {
    mode = 4
    this.binding = binding
  }

  constructor(
    binding: ItemSummaryAnswerBinding,
    @Suppress("UNUSED_PARAMETER") adapter: MovingBlocksTag?
  ) : super(binding) {
    mode = 5
    this.binding = binding
  }

  /**
   * Catch-all for second arguments that fit no other overload, giving mode 2; a
   * FormulateSentenceTag, ListenAndRepeatTag or MovingBlocksTag argument picks its own, more
   * specific overload instead.
   */
  constructor(
    binding: ItemSummaryAnswerBinding,
    @Suppress("UNUSED_PARAMETER") parent: Any?
  ) : super(binding) {
    mode = 2
    this.binding = binding
  }

  /**
   * Every mode reads the first answer group, so an empty item.answers throws
   * NoSuchElementException; mode 5 and any other value fall through to the else branch.
   */
  override fun bind(item: SummaryAnswerViewModel) {
    when (mode) {
      0 -> {
        binding.header.apply {
          bindIcon(ivIcon, item.isAnswerCorrect)
          messageView.text = item.title
          titleView.text = item.text
        }

        val answersText = binding.answersText
        val correctAnswers = binding.tvCorrectAnswers
        val correctAnswersLabel = binding.tvCorrectAnswersLabel

        val answers = item.answers.first().joinToString("  \u25CF  ") {
          it.text
        }
        answersText.text = answers

        // A correct answer gets the theme's correct colour; otherwise answersText takes
        // colorPrimary and tvCorrectAnswers receives the solutions joined with the same separator.
        if (item.isAnswerCorrect) {
          correctAnswers.show()
          correctAnswersLabel.show()
          answersText.setTextColor(itemView.context.resolveAttrColor(R.attr.textColorCorrect))
        } else {
          correctAnswers.hide()
          correctAnswersLabel.hide()
          answersText.setTextColor(itemView.context.resolveAttrColor(R.attr.colorPrimary))
          correctAnswers.text = item.solutions.joinToString("  \u25CF  ")
        }
      }

      1 -> {
        binding.header.apply {
          bindIcon(ivIcon, item.isAnswerCorrect)
          messageView.text = item.title
          titleView.text = item.text
        }

        val answersText = binding.answersText
        val correctAnswers = binding.tvCorrectAnswers
        val correctAnswersLabel = binding.tvCorrectAnswersLabel

        // Builds one line per answer group, coloured as a whole by whether its first choice is
        // correct; each group needs at least two choices, or answer[1] throws
        // IndexOutOfBoundsException.
        val builder = SpannableStringBuilder()
        item.answers.map { answer ->
          val row = "${answer.first().text}  \u25CF  ${answer[1].text} "
          val spanString = SpannableString(row)

          val color = if (answer.first().isCorrect) {
            itemView.context.resolveAttrColor(R.attr.textColorCorrect)
          } else {
            itemView.context.resolveAttrColor(R.attr.textColorIncorrect)
          }
          // The span covers the whole row, so for those characters its colour takes precedence
          // over the TextView colour set further down.
          spanString.setSpan(ForegroundColorSpan(color), 0, row.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
          builder.append(spanString)
          builder.append("\n")
        }
        answersText.text = builder

        // This uses areAllAnswerCorrect, while the header icon above still follows
        // isAnswerCorrect; the solutions are placed one per line.
        if (item.areAllAnswerCorrect) {
          correctAnswers.show()
          correctAnswersLabel.show()
          answersText.setTextColor(itemView.context.resolveAttrColor(R.attr.textColorCorrect))
        } else {
          correctAnswers.hide()
          correctAnswersLabel.hide()
          correctAnswers.setTextColor(itemView.context.resolveAttrColor(R.attr.textColorCorrect))
          correctAnswers.text = item.solutions.joinToString("\n")
        }
      }

      // Mode 2 binds exactly as mode 0 does.
      2 -> {
        binding.header.apply {
          bindIcon(ivIcon, item.isAnswerCorrect)
          messageView.text = item.title
          titleView.text = item.text
        }

        val answersText = binding.answersText
        val correctAnswers = binding.tvCorrectAnswers
        val correctAnswersLabel = binding.tvCorrectAnswersLabel

        val answers = item.answers.first().joinToString("  \u25CF  ") {
          it.text
        }
        answersText.text = answers

        if (item.isAnswerCorrect) {
          correctAnswers.show()
          correctAnswersLabel.show()
          answersText.setTextColor(itemView.context.resolveAttrColor(R.attr.textColorCorrect))
        } else {
          correctAnswers.hide()
          correctAnswersLabel.hide()
          answersText.setTextColor(itemView.context.resolveAttrColor(R.attr.colorPrimary))
          correctAnswers.text = item.solutions.joinToString("  \u25CF  ")
        }
      }

      3 -> {
        binding.header.apply {
          bindIcon(ivIcon, item.isAnswerCorrect)
          messageView.text = item.title
          titleView.text = item.text
        }

        val answersText = binding.answersText
        val correctAnswers = binding.tvCorrectAnswers
        val correctAnswersLabel = binding.tvCorrectAnswersLabel

        // Only the first choice of the first group is shown.
        val answers = item.answers.first().first().text
        answersText.text = answers

        if (item.isAnswerCorrect) {
          correctAnswers.show()
          correctAnswersLabel.show()
          answersText.setTextColor(itemView.context.resolveAttrColor(R.attr.textColorCorrect))
        } else {
          correctAnswers.hide()
          correctAnswersLabel.hide()
          answersText.setTextColor(itemView.context.resolveAttrColor(R.attr.colorPrimary))
          // Each solution gets its own bulleted line: solutions x and y give "● x" and then "● y";
          // an empty list gives just the prefix "● ".
          correctAnswers.text = item.solutions.joinToString("\n\u25CF ", prefix = "\u25CF ")
        }
      }

      // The header icon is left out of this block because the skip check below decides it.
      4 -> {
        binding.header.apply {
          messageView.text = item.title
          titleView.text = item.text
        }

        val answersText = binding.answersText
        val correctAnswers = binding.tvCorrectAnswers
        val correctAnswersLabel = binding.tvCorrectAnswersLabel

        val answers = item.answers.first().first().text
        answersText.text = answers

        // A skipped answer bypasses the correctness branch, so the answer text colour and the
        // solutions text are written directly on this path.
        if (item.isSkipped) {
          correctAnswers.show()
          correctAnswersLabel.show()
          answersText.setTextColor(itemView.context.resolveAttrColor(R.attr.colorPrimary))
          correctAnswers.text = item.solutions.joinToString("  \u25CF  ")
          // The line drawable replaces the icon without calling bindIcon, so the image tint is not
          // changed on this path.
          binding.header.ivIcon.setImageResource(R.drawable.ic_line)
        } else {
          bindIcon(binding.header.ivIcon, item.isAnswerCorrect)

          if (item.isAnswerCorrect) {
            correctAnswers.show()
            correctAnswersLabel.show()
            answersText.setTextColor(itemView.context.resolveAttrColor(R.attr.textColorCorrect))
          } else {
            correctAnswers.hide()
            correctAnswersLabel.hide()
            answersText.setTextColor(itemView.context.resolveAttrColor(R.attr.colorPrimary))
            correctAnswers.text = item.solutions.joinToString("  \u25CF  ")
          }
        }
      }

      else -> {
        binding.header.apply {
          bindIcon(ivIcon, item.isAnswerCorrect)
          messageView.text = item.title
          titleView.text = item.text
        }

        val answersText = binding.answersText
        val correctAnswers = binding.tvCorrectAnswers
        val correctAnswersLabel = binding.tvCorrectAnswersLabel

        val answers = item.answers.first().joinToString(" ") {
          it.text
        }
        answersText.text = answers

        if (item.isAnswerCorrect) {
          correctAnswers.show()
          correctAnswersLabel.show()
          answersText.setTextColor(itemView.context.resolveAttrColor(R.attr.textColorCorrect))
        } else {
          correctAnswers.hide()
          correctAnswersLabel.hide()
          answersText.setTextColor(itemView.context.resolveAttrColor(R.attr.textColorIncorrect))
          correctAnswers.text = item.solutions.joinToString(" ")
        }
      }
    }
  }
}
