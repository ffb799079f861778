package app.sections

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.badges.AnalyticsTracker
import app.databinding.ExampleSectionBinding
import app.databinding.MessageDialogBinding
import app.onboarding.ExampleHolderPair
import app.viewmodel.ArrayRow
import app.viewmodel.LessonExample
import app.viewmodel.TableAttrs
import com.solvedor.android.R
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * One listener serves two uses, chosen by useCase: 0 for a table row, any other value for a lesson
 * example. The arguments are typed Any and cast in onClick, so a caller passing the wrong types
 * gets a ClassCastException.
 */
class SectionClickListener(
    val arrayRow: Any,
    val dialog: Any,
    val arrayRowViewHolder: RecyclerView.ViewHolder,
    val headers: Any?,
    val tableAttrs: Any,
    val useCase : Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(useCase){
            0 -> {
                arrayRow as ArrayRow
                dialog as MessageDialogBinding
                arrayRowViewHolder as ArrayRowViewHolder
                headers as List<String>
                tableAttrs as TableAttrs

                //If rows are not expanded then create
                if (!arrayRow.expanded) {
                    // Rows are built only while the row is still collapsed and its rows layout is
                    // empty, so reopening never adds duplicates.
                    if ((dialog.titleView as LinearLayout).childCount == 0) {
                        arrayRowViewHolder.bindRows(arrayRow, headers, tableAttrs)
                    }
                }
                (dialog.closeView as ExpandableLayout).toggle()
                // The flag flips after the rows are built, and the background below reads the new
                // value.
                arrayRow.expanded = !arrayRow.expanded
                //Small background
                arrayRowViewHolder.binding.messageView.setBackgroundResource(
                    if (arrayRow.expanded)
                        R.drawable.bg_line_primary_expanded
                    else
                        R.drawable.bg_line_primary_collapsed
                )

                return
            }

            else -> {
                arrayRow as ExampleSectionBinding
                dialog as LessonExample
                arrayRowViewHolder as SectionExampleViewHolder
                headers as ExampleHolderPair?
                tableAttrs as AnalyticsTracker

                (arrayRow.expandLayout as ExpandableLayout).toggle()
                //Toggle example boolean variable
                dialog.isExpanded = !dialog.isExpanded
                // The background and the analytics check both follow it.isExpanded read after the
                // call above, not dialog.isExpanded.
                val it = arrayRow.expandLayout as ExpandableLayout
                arrayRowViewHolder.updateBackground(it.isExpanded, dialog.isException)
                if (headers != null && it.isExpanded) {
                    val fragment = headers.fragment
                    val holder = headers.holder
                    val card = fragment.activity?.findViewById<ViewPager2>(R.id.vp_slides)?.currentItem
                    // Runs 3500 ms later on the main thread, only when an ExampleHolderPair was
                    // passed and the example was opened. The fragment and holder are captured at click time.
                    Handler(Looper.getMainLooper()).postDelayed({
                        val slides = fragment.activity?.findViewById<ViewPager2>(R.id.vp_slides)
                        if (it.isExpanded && slides?.currentItem == card) {
                            tryOnboardingAction(fragment, holder)
                        }
                    }, 3500)
                }
                if (it.isExpanded){
                    val sectionName = ExampleSectionBinding::class.java.simpleName

                    tableAttrs.firebaseAnalytics.logEvent(
                        "wiki_example_opened",
                        Bundle().apply {
                            // The base bundle is keyed by the simple class name of
                            // ExampleSectionBinding.
                            putAll(tableAttrs.buildBaseBundle(sectionName))
                        }
                    )
                }
                return
            }
        }
    }
}

/**
 * The onboarding grammar card asks the user to open its example. Once they have, the onboarding
 * moves on to its next card, as its continue button does, if that card is still the one shown.
 */
private fun tryOnboardingAction(fragment: Fragment, holder: SectionExampleViewHolder) {
    if (!fragment.isResumed || !holder.itemView.isAttachedToWindow) return
    val slides = fragment.activity?.findViewById<ViewPager2>(R.id.vp_slides) ?: return
    if (slides.currentItem + 1 < (slides.adapter?.itemCount ?: 0)) {
        slides.currentItem = slides.currentItem + 1
    }
}
