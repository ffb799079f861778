/*
 * Hosts two pages in a ViewPager2, chapter groups and exercises, and fills both from WikiData
 * loaded by WikiViewModel. Each time a view is created, onViewCreated keeps the child fragments
 * from earlier views and puts them in a new pager adapter. It gives each tab an icon and then
 * shows stored data or starts a load. Results arrive through showWikiData, which hides the error
 * view, stores the data and renders both pages. reloadContent empties both lists, shows loading
 * and requests fresh data; visibility changes, refresh and setPremium lead to it.
 */
package app.wiki

import android.os.Bundle
import android.view.View
import app.databinding.FragmentWikiBinding
import app.exercises.ChapterGroupsFragment
import app.exercises.ExercisesFragment
import app.viewmodel.WikiData
import com.solvedor.android.R
import com.google.android.material.tabs.TabLayoutMediator
import exercises.ui.ExercisePagerAdapter
import extensions.gone
import extensions.show
import org.koin.android.ext.android.inject
import ui.base.BasePresenter
import ui.base.PresenterFragment
import ui.base.VisibilityAware

class WikiFragment: PresenterFragment<FragmentWikiBinding>(WikiBindingInflater::inflate), WikiView, VisibilityAware {

    companion object {
        /**
         * Index of the chapter groups page, which is added to the adapter first.
         */
        const val DEFAULT_TAB = 0
    }

    private lateinit var exercisesFragment: ExercisesFragment
    private lateinit var wikiTabFragment: ChapterGroupsFragment
    lateinit var wikiTabAdapter: ExercisePagerAdapter
    private val viewModel: WikiViewModel by inject()

    /**
     * Null until a load succeeds; onResume and onViewCreated load only while it is null.
     */
    var wikiData: WikiData? = null

    /**
     * Needs onViewCreated to have run first, since it reads the lateinit adapter and child
     * fragments.
     */
    override fun reloadContent() {
        //reset state
        binding?.pager?.currentItem = DEFAULT_TAB

        wikiTabAdapter.also {
            wikiTabFragment.chapterGroupsAdapter?.apply {
                groups.clear()
                groups.addAll(emptyList())
                notifyDataSetChanged()
            }
            wikiTabFragment.showLoading()

            exercisesFragment.exercisesLevelAdapter?.apply {
                exerciseLevels.clear()
                exerciseLevels.addAll(emptyList())
                notifyDataSetChanged()
            }
            exercisesFragment.showLoading()

        }

        presenter.loadWikiData()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            reloadContent()
        }
    }

    override fun refresh() = reloadContent()

    /**
     * Only true triggers a reload; false does nothing.
     */
    override fun setPremium(premium: Boolean) = onVisibilityChanged(premium)

    override fun onResume() {
        super.onResume()

        analytics.logScreenEvent("wiki_screen", WikiFragment::class.java.simpleName)

        if (wikiData == null) {
            if (presenter.isDisposed) {
                presenter.loadWikiData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wikiTabAdapter = ExercisePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

        // Child fragments survive view recreation. The adapter is rebuilt each time because it is
        // tied to viewLifecycleOwner's lifecycle.
        if (!this::wikiTabFragment.isInitialized) {
            wikiTabFragment = ChapterGroupsFragment()
        }
        wikiTabAdapter.fragments.add(wikiTabFragment)

        if (!this::exercisesFragment.isInitialized) {
            exercisesFragment = ExercisesFragment()
        }
        wikiTabAdapter.fragments.add(exercisesFragment)

        binding?.also {
            val adapter = wikiTabAdapter

            it.pager.apply {
                this.adapter = adapter
                // Swiping is off, so pages change only through the tabs.
                this.isUserInputEnabled = false
                this.isSaveEnabled = false

                // Keeps pageCount pages alive beside the current one, so both fragments can be
                // updated while hidden.
                offscreenPageLimit = (this.adapter as ExercisePagerAdapter).pageCount
            }

            TabLayoutMediator(it.tabLayout, it.pager) { tab, position ->
                val iconId = when (position) {
                    0 -> R.string.ic_chat
                    1 -> R.string.ic_book_icon
                    else -> R.string.ic_chat
                }

                tab.icon = context?.getDrawable(R.drawable.ic_font).apply {
                    (this as FontDrawable).icon = iconId
                    this.setTextSize(40f)
                }
            }.attach()

            // The retry view restarts the full load.
            it.errorData.extraView.setOnClickListener {
                presenter.loadWikiData()
            }
        }

        // A recreated view shows the stored data at once instead of loading again.
        wikiData?.let {
            showWikiData(it)
        } ?: run {
            presenter.loadWikiData()
        }
    }

    /**
     * Renaming the getter avoids a JVM signature clash with the getPresenter override.
     */
    @get:JvmName("presenterRef")
    val presenter: WikiViewModel
        get() = viewModel

    override fun getPresenter(): BasePresenter = presenter

    /**
     * Like reloadContent, this needs the adapter and child fragments from onViewCreated.
     */
    fun showWikiData(dataWiki: WikiData) {
        binding?.also {
            it.errorData.root.gone()
            it.pager.show()
        }

        wikiData = dataWiki
        wikiTabAdapter.also {
            wikiTabFragment.apply {
                this.chapterGroups = dataWiki.chapterGroups
                this.renderChapterGroups()
            }

            exercisesFragment.apply {
                this.exercises = dataWiki.exercises
                this.renderExercises()
            }
        }
    }
}
