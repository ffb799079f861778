/*
 * Creates a SummaryFragment whose arguments Bundle carries the screen type and the nullable
 * exercise progress as Serializable extras under fixed keys. Readers of the Bundle must use these
 * same keys.
 */
package app.flashcard.summary

import android.os.Bundle
import app.viewmodel.ExerciseProgress

object SummaryFragmentFactory {
    @JvmStatic
    fun newInstance(
        summaryType: ScreenType,
        progress: ExerciseProgress?,
    ): SummaryFragment {
        val summaryFragment = SummaryFragment()
        val args = Bundle()
        args.putSerializable("extra-summary-type", summaryType)
        args.putSerializable("extra-flashcards-session-view-model", progress)
        summaryFragment.arguments = args
        return summaryFragment
    }
}
