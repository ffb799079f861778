/*
 * Adapts ChapterGroupAdapter.onItemPressed into a (Chapter) -> Unit function object that chapter
 * click wiring can call.
 */
package exercises.ui

import com.solvedor.android.data.model.Chapter

class ChapterGroupClickLambda(private val adapter: ChapterGroupAdapter) : (Chapter) -> Unit {
    override fun invoke(chapter: Chapter) {
        adapter.onItemPressed(chapter)
    }
}
