package ui.flashcard.summary

import android.app.Activity
import android.view.View
import com.solvedor.android.ui.flashcard.deck.summary.FlashcardDeckCardSummaryFragment

/**
 * Click handler for the summary screen; [mMethodID] 0 finishes the activity with a result,
 * any other value lets the fragment retry.
 */
class FlashcardSummaryClickListener(
    val mFragment: FlashcardDeckCardSummaryFragment,
    val mMethodID: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 sets RESULT_OK before finishing, so the calling activity receives a success result;
        // any other ID leaves the activity open and retries.
        when (mMethodID) {
            0 -> {
                val activity = mFragment.requireActivity()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else -> {
                mFragment.retry()
            }
        }
    }
}
