/*
 * Shows chapter groups in a RecyclerView, with a shimmer placeholder while they load. The groups
 * are set from outside into chapterGroups, and renderChapterGroups sorts them into the adapter
 * built in onViewCreated. Because rendering waits for both the data and the adapter, it can be
 * called before or after the view exists. showLoading and renderChapterGroups switch between the
 * shimmer and the list. Results from launched activities are passed to a_2 with code 19.
 */
package app.exercises

import androidx.core.view.inputmethod.a_2
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.actions.CallbackLambda
import com.solvedor.android.data.model.ChapterGroup
import com.solvedor.android.databinding.FragmentWikiTabBinding
import exercises.ui.ChapterGroupAdapter
import extensions.gone
import extensions.show
import org.koin.android.ext.android.inject
import ui.base.BasePresenter
import ui.base.PresenterFragment

class ChapterGroupsFragment : PresenterFragment<FragmentWikiTabBinding>(FragmentWikiTabBinding::inflate) {

    private val viewModel: WikiViewModel by inject()
    /**
     * Null until the groups are loaded; while null, renderChapterGroups leaves the view unchanged.
     */
    var chapterGroups: List<ChapterGroup>? = null
    var chapterGroupsAdapter: ChapterGroupAdapter? = null

    /**
     * Registered as a property initializer, which the Activity Result API requires to happen
     * before the fragment is created.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        a_2(this, 19).onActivityResult(it)
    }

    override fun getPresenter(): BasePresenter {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { views ->
            views.rvChapters.layoutManager = LinearLayoutManager(context)
            // A chapter click opens its details (CallbackLambda 13).
            chapterGroupsAdapter = ChapterGroupAdapter(CallbackLambda(this, 13))
            views.rvChapters.adapter = chapterGroupsAdapter
        }
        // Shows any groups that were set before the view was created.
        renderChapterGroups()
    }

    /**
     * Does nothing unless both the adapter and chapterGroups are set. An empty list still hides
     * the shimmer and shows an empty list.
     */
    fun renderChapterGroups() {
        chapterGroupsAdapter?.let { adapter ->
            chapterGroups?.let { cg ->
                binding?.let { views ->
                    views.slGroups.stopShimmer()
                    views.slGroups.gone()
                    views.rvChapters.show()
                }
                // sortedWith returns a new list, so chapterGroups keeps its original order.
                val sorted = cg.sortedWith(ChapterGroupComparator())
                adapter.groups.clear()
                adapter.groups.addAll(sorted)
                // The whole list is replaced, so a full refresh is used, not item-level
                // notifications.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The opposite of renderChapterGroups. The adapter keeps its current items while hidden.
     */
    fun showLoading() {
        binding?.let { views ->
            views.rvChapters.gone()
            views.slGroups.startShimmer()
            views.slGroups.show()
        }
    }
}
