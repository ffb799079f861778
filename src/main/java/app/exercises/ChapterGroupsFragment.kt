package app.exercises

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvedor.android.databinding.FragmentWikiTabBinding
import exercises.ui.ChapterGroupAdapter
import extensions.gone
import extensions.show
import org.koin.android.ext.android.inject
import ui.base.BasePresenter
import ui.base.PresenterFragment

/**
 * Lists chapter groups ordered by ChapterGroupComparator, with WikiViewModel acting as the
 * presenter.
 */
class ChapterGroupsFragment : PresenterFragment<FragmentWikiTabBinding>(FragmentWikiTabBinding::inflate) {

    private val viewModel: WikiViewModel by inject()
    var chapterGroups: List<Any>? = null
    private var chapterGroupsAdapter: ChapterGroupAdapter? = null

    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    override fun getPresenter(): BasePresenter {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { views ->
            views.rvChapters.layoutManager = LinearLayoutManager(context)
            chapterGroupsAdapter = ChapterGroupAdapter {
            }
            views.rvChapters.adapter = chapterGroupsAdapter
        }
        // Draws groups assigned before the view existed. Nothing happens until both chapterGroups
        // and the adapter are set.
        renderChapterGroups()
    }

    fun renderChapterGroups() {
        chapterGroupsAdapter?.let { adapter ->
            chapterGroups?.let { cg ->
                binding?.let { views ->
                    views.slGroups.c()
                    views.slGroups.gone()
                    views.rvChapters.show()
                }
                // sortedWith returns a new list, so chapterGroups keeps its given order while the
                // adapter's list is replaced in place.
                val sorted = cg.sortedWith(ChapterGroupComparator())
                adapter.groups.clear()
                adapter.groups.addAll(sorted)
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun showLoading() {
        binding?.let { views ->
            views.rvChapters.gone()
            views.slGroups.b()
            views.slGroups.show()
        }
    }
}
