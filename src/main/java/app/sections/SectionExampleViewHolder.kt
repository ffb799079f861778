/*
 * Binds one lesson example card: the source sentence, an optional translation and optional
 * comments, with each optional part hidden along with its label when empty. The example's
 * isExpanded and isException flags pick the bookmark background and open or close the expandable
 * part without animation. A tap on the source sentence goes to a SectionClickListener in example
 * mode. That listener toggles the layout, flips the example's isExpanded and calls
 * updateBackground again.
 */
package app.sections

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.badges.AnalyticsTracker
import app.databinding.ExampleSectionBinding
import app.onboarding.ExampleHolderPair
import extensions.hide
import extensions.show
import extensions.toHtmlSpanned
import app.viewmodel.LessonExample
import com.solvedor.android.R
import net.cachapa.expandablelayout.ExpandableLayout

class SectionExampleViewHolder(val binding: ExampleSectionBinding)
    : RecyclerView.ViewHolder(binding.cardView as LinearLayout) {

    companion object {
        const val viewType = 0
    }

    fun bindExample(
        sectionExample: LessonExample,
        i: ExampleHolderPair?,
        firebaseAnalyticsManager: AnalyticsTracker
    ) {

        with(binding) {
            //Source sentence
            inLangView.text = sectionExample.inLang?.toHtmlSpanned()
            //Translation
            (outLangView as TextView).apply {
                val translations = sectionExample.outLang
                // Null and empty translations both hide the view and its label, since a null list
                // makes the comparison with true false.
                if (translations?.isNotEmpty() == true) {
                    text = translations.toHtmlSpanned()
                    show()
                    outLangLabelView.show()
                } else {
                    hide()
                    outLangLabelView.hide()
                }
            }
            //Comments
            (commentView as TextView).apply {
                val comments = sectionExample.comments
                if (comments?.isNotEmpty() == true) {
                    // Comments are separated by a blank line, and each one is passed through
                    // CommentTextFormatter before joining.
                    text = comments
                        .joinToString("\n\n", "", "", transform = CommentTextFormatter
                        )
                    show()
                    commentLabelView.show()
                } else {
                    hide()
                    commentLabelView.hide()
                }
            }
            //Background
            updateBackground(sectionExample.isExpanded, sectionExample.isException)

            //Expandable layout
            if (sectionExample.isExpanded) {
                (expandLayout as ExpandableLayout).setExpanded(true, false)
            } else {
                (expandLayout as ExpandableLayout).setExpanded(false, false)
            }

            // A new listener is set on every bind, so a recycled holder toggles the example it
            // currently shows; a null i skips the delayed onboarding step.
            val listener = SectionClickListener(binding, sectionExample, this@SectionExampleViewHolder, i, firebaseAnalyticsManager, 1)

            inLangView.setOnClickListener(listener)
        }
    }

    fun updateBackground(isExpanded: Boolean, isException: Boolean) {
        // The four cases cover every combination of the two flags, so the else branch is never
        // reached.
        binding.bookmarkView.setBackgroundResource(
            when {
                isExpanded && !isException -> R.drawable.bg_line_primary_expanded
                !isExpanded && !isException -> R.drawable.bg_line_primary_collapsed
                isExpanded && isException -> R.drawable.bg_line_primary_exception_expanded
                !isExpanded && isException -> R.drawable.bg_line_primary_exception_collapsed
                else ->  R.drawable.bg_line_primary_expanded
            }
        )
    }
}
