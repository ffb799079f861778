package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.audio.sound.SoundPlayer
import app.badges.PreferencesManager
import app.dialog.DialogAdapter
import app.viewmodel.DialogItemViewModel
import app.viewmodel.LessonItemViewModel
import com.solvedor.android.data.model.TextBubbleAlignment
import org.koin.android.ext.android.inject
import ui.base.BaseFragment
import java.util.UUID

/**
 * A dialog item of a lesson ("extra-dialog", a LessonItemViewModel with its dialog lines). The
 * first line shows at once; each CONTINUE of the lesson's action button shows the next one, until
 * showNextLine reports that none is left. Until the user has once seen it, a footer row with the
 * translation hint follows the first line.
 */
abstract class DialogLessonFragment<B : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : BaseFragment<B>(inflate) {

    private val audioPlayer: SoundPlayer by inject()
    private val preferencesManager: PreferencesManager by inject()

    // Every line of the dialog, and the ones shown so far (plus the footer while it is shown).
    private var dialogLines: List<DialogItemViewModel> = emptyList()
    private val shownItems = ArrayList<DialogItemViewModel>()
    private var shownLines = 0
    private var adapter: DialogAdapter? = null

    /** The list of the fragment's layout that shows the lines. */
    abstract fun linesView(binding: B): RecyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lessonItem = arguments?.getSerializable("extra-dialog") as? LessonItemViewModel ?: return
        dialogLines = lessonItem.dialogLessonItems.filterIsInstance<DialogItemViewModel>()
        shownItems.clear()
        shownLines = 0
        if (dialogLines.isNotEmpty()) {
            shownItems.add(dialogLines[0])
            shownLines = 1
            if (!preferencesManager.getBoolean("key-has-seen-dialog-item-translation-hint", false)) {
                shownItems.add(DialogItemViewModel(UUID.randomUUID(), TextBubbleAlignment.NONE))
            }
        }
        val dialogAdapter = DialogAdapter(shownItems, audioPlayer, preferencesManager) { scrollToLastLine() }
        adapter = dialogAdapter
        binding?.let {
            linesView(it).apply {
                layoutManager = LinearLayoutManager(requireContext())
                this.adapter = dialogAdapter
            }
        }
    }

    /**
     * Shows the next line of the dialog (the hint footer goes first). False when every line is
     * already shown, which ends the item.
     */
    fun showNextLine(): Boolean {
        val dialogAdapter = adapter ?: return false
        if (shownLines >= dialogLines.size) return false
        dialogAdapter.removeDialogFooter()
        shownItems.add(dialogLines[shownLines])
        shownLines++
        dialogAdapter.notifyItemInserted(shownItems.size - 1)
        scrollToLastLine()
        return true
    }

    private fun scrollToLastLine() {
        val itemCount = adapter?.itemCount ?: 0
        if (itemCount > 0) binding?.let { linesView(it).smoothScrollToPosition(itemCount - 1) }
    }

    override fun onDestroyView() {
        // The line holders stop listening to the shared player with their views.
        audioPlayer.listeners.clear()
        adapter = null
        super.onDestroyView()
    }
}
