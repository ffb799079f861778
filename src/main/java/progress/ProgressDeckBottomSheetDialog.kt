/*
 * Shows one flashcard deck's progress in a bottom sheet whose views come from
 * ProgressDeckSheetBinding. Every value arrives through the constructor, so onViewCreated only
 * copies the deck, the share and the last submission's counts into the views and hands the history
 * to a private RecyclerView adapter. That adapter turns each ProgressViewModel into one row of
 * date and value, using its own view holder.
 */
package progress

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.ProgressViewModel
import com.solvedor.android.R
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.network.response.SubmittedFlashcardDeck
import ui.base.BaseBottomSheetFragment
import kotlin.math.roundToInt

/**
 * A deck's progress: the mastered share of its last submission (percentage, 0 to 1), with the
 * mastered and total card counts, and every submission's mastered share by date in the order
 * given. onClosed runs when the sheet goes away. A sheet that the system re-creates has no deck,
 * so it closes.
 */
class ProgressDeckBottomSheetDialog(
    private val flashcardDeck: FlashcardDeck? = null,
    private val percentage: Float = 0f,
    private val progressList: List<ProgressViewModel> = emptyList(),
    private val lastSubmittedDeck: SubmittedFlashcardDeck? = null,
    private val onClosed: () -> Unit = {}
) : BaseBottomSheetFragment<ProgressDeckSheetBinding>(ProgressDeckSheetBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismiss() returns Unit, so return dismiss() both closes the sheet and stops before any
        // view is filled; the picture needs flashcardDeck and the counts need lastSubmittedDeck.
        if (flashcardDeck == null || lastSubmittedDeck == null) return dismiss()
        binding.apply {
            pvDeck.setPictureContent(flashcardDeck.imageUri, flashcardDeck.imageName, flashcardDeck.emojiCodes)
            tvDeckName.text = flashcardDeck.inLangName
            // percentage is a share from 0 to 1: 0.456 becomes 45.6 and rounds to 46, which both
            // the label and the bar use.
            val percent = (percentage * 100).roundToInt()
            tvPercentage.text = "$percent%"
            // A ProgressBar's default max is 100, so the rounded percent fills the bar directly
            // unless the layout sets another max.
            pbMastered.progress = percent
            // For example 12/40: the rolling mastered count over the total card count of the last
            // submission.
            tvMastered.text = "${lastSubmittedDeck.masteredFlashcardRollingCount}/${lastSubmittedDeck.totalFlashcardCount}"
            rvHistory.layoutManager = LinearLayoutManager(requireContext())
            // The rows keep the order of progressList; nothing here sorts them.
            rvHistory.adapter = ProgressAdapter(progressList)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has handled the dismissal.
        onClosed()
    }

    private class ProgressAdapter(val items: List<ProgressViewModel>) : RecyclerView.Adapter<ProgressViewHolder>() {

        override fun getItemCount() = items.size

        /**
         * The row is inflated without being attached, because RecyclerView attaches it itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProgressViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_list_deck_progress, parent, false)
        )

        override fun onBindViewHolder(holder: ProgressViewHolder, position: Int) {
            val item = items[position]
            holder.dateView.text = item.date
            // value is printed as given, not scaled by 100 like percentage above, so 46 shows as
            // 46%.
            holder.valueView.text = "${item.value}%"
        }
    }

    private class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * requireViewById throws if the row layout lacks the id, so a mismatched layout fails when
         * the holder is created, not when it is bound.
         */
        val dateView: TextView = itemView.requireViewById(R.id.tv_progress_date)
        val valueView: TextView = itemView.requireViewById(R.id.tv_progress_value)
    }
}
