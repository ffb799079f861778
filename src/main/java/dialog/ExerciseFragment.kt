/*
 * Gives DialogLessonFragment its layout, fragment_dialog_lesson, and the RecyclerView inside it
 * where the dialog lines appear.
 */
package dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameRecyclerBinding
import com.solvedor.android.R

/**
 * The dialog item screen of LessonActivity: the lines in a list (fragment_dialog_lesson).
 */
class ExerciseFragment : DialogLessonFragment<FrameRecyclerBinding>(::inflateDialogLesson) {
    override fun linesView(binding: FrameRecyclerBinding): RecyclerView = binding.recyclerView
}

private fun inflateDialogLesson(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FrameRecyclerBinding {
    // The root must be a FrameLayout; with false, inflate returns that root rather than parent.
    val root = inflater.inflate(R.layout.fragment_dialog_lesson, parent, false) as FrameLayout
    // A null parent skips attaching instead of throwing.
    if (attachToParent) parent?.addView(root)
    return FrameRecyclerBinding(root, root.findViewById(R.id.recycler_view))
}
