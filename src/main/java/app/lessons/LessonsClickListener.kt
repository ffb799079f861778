/*
 * Handles two kinds of click on the lessons screen, chosen by index. Index 0 reloads the lessons
 * through the fragment. Any other index opens a bottom sheet listing the fragment's levels, with
 * the current level passed in and a CallbackLambda tied to the fragment and the dialog.
 */
package app.lessons

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LanguageLevelSheetBinding
import app.dialog.LanguageLevelAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import exercise.view.CallbackLambda

@Suppress("ClassName")
class LessonsClickListener(val fragment: LessonsFragment, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.index) {
            0 -> {
                fragment.loadLessons()
            }

            else -> {
                // Without an attached context nothing happens, because the sheet is built only
                // while the fragment has one.
                fragment.context?.let { context ->
                    BottomSheetDialog(context).also { dialog ->
                        LanguageLevelSheetBinding.inflate(fragment.layoutInflater).apply {
                            dialog.setContentView(this.rootLayout)
                        }.let { binding ->
                            LinearLayoutManager(context).let { linearLayoutManager ->
                                binding.recyclerView.layoutManager = linearLayoutManager
                                // Level names come from the lessonsByLevel keys, copied into a new
                                // mutable list for the adapter.
                                binding.recyclerView.adapter = LanguageLevelAdapter(
                                    fragment.lessonsByLevel.keys.toMutableList(),
                                    fragment.currentLevel,
                                    CallbackLambda(2, fragment, dialog)
                                )
                            }
                        }
                        dialog.show()
                    }
                }
            }
        }
    }
}
