/*
 * Screen showing one reading lesson, passed in its arguments as a serialized
 * ReadingContentLessonItem. When the view is created, it turns the lesson into an ordered list of
 * section models: heading, description, array or table, examples and audio. It then hands that
 * list to a SectionAdapter on the recycler view. The lesson is stored in a lateinit field so
 * onStop can stop audio through the host activity, but only when a lesson with audio was actually
 * loaded.
 */
package reading.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.badges.UserManager
import app.audio.sound.SoundPlayer
import app.sections.SectionAdapter
import app.viewmodel.LessonExample
import app.viewmodel.SectionArray
import app.viewmodel.SectionAudio
import app.viewmodel.SectionContent
import app.viewmodel.SectionDescription
import app.viewmodel.SectionHeading
import app.viewmodel.SectionTable
import app.viewmodel.TableAttrs
import app.viewmodel.TableCell
import app.viewmodel.TableRow
import com.solvedor.android.data.model.ReadingContentLessonItem
import com.solvedor.android.databinding.FragmentReadingContentBinding
import ui.base.BasePresenter
import com.solvedor.android.ui.base.LearningBaseView
import ui.base.PresenterFragment
import org.koin.android.ext.android.inject

class ReadingContentFragment : PresenterFragment<FragmentReadingContentBinding>(FragmentReadingContentBinding::inflate) {

    /**
     * Presenter, sound player and user manager are resolved lazily from Koin on first access.
     */
    private val viewModel: ReadingContentPresenter by inject()
    private val resourceLoader: SoundPlayer by inject()
    private val templateProvider: UserManager by inject()
    private lateinit var readingContentLessonItem: ReadingContentLessonItem

    override fun getPresenter(): BasePresenter = viewModel

    override fun onStop() {
        // The isInitialized check is needed because the lesson is set only when the argument is
        // present and non-null; the host activity must implement LearningBaseView or the cast
        // throws.
        if (::readingContentLessonItem.isInitialized && readingContentLessonItem.audioUri != null) {
            (activity as LearningBaseView).stopAudio()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.takeIf { it.containsKey("extra-reading-content") }?.let {
            // A null serializable value returns from let, leaving the lesson field unset and no
            // adapter attached.
            val lession = (it.getSerializable("extra-reading-content") ?: return@let) as ReadingContentLessonItem
            this@ReadingContentFragment.readingContentLessonItem = lession
            binding?.run {
                val sectionsList = arrayListOf<SectionContent>()
                val items = arrayListOf<SectionContent>()

                with(lession) {
                    heading?.let {
                        items.add(SectionHeading(it))
                    }
                    description?.run {
                        items.add(
                            SectionDescription(
                                text = text,
                                items = this.items
                            )
                        )
                    }
                    array?.let { grammarArray ->
                        val compactArray = arrayListOf<Int>()
                        // Pair of the header row index and the header column index, either of
                        // which may be null.
                        val indexes =
                            grammarArray.arrayAttrs?.run { headers?.rows to headers?.cols }
                        // A compact attribute switches to a header-plus-rows array layout;
                        // otherwise every cell becomes a positioned table cell.
                        if (grammarArray.arrayAttrs?.compact != null) {
                            // Compact columns come as "1,3-5": single indexes or inclusive ranges
                            grammarArray.arrayAttrs?.compact?.cols?.split(",")?.map {
                                if (it.contains("-")) {
                                    // A range such as "3-5" adds 3, 4 and 5; a part that is not an
                                    // integer throws NumberFormatException.
                                    val (from, to) = it.split("-").map { item -> item.toInt() }
                                    for (index in from..to) {
                                        compactArray.add(index)
                                    }
                                } else {
                                    compactArray.add(it.toInt())
                                }
                            }

                            val rows = arrayListOf<List<String>>()
                            val headers = arrayListOf<Any>()

                            // The row whose index matches the header row goes into headers; with
                            // no header row index, every row stays a data row.
                            grammarArray.rows?.forEachIndexed { index, list ->
                                if (indexes?.first == null || index != indexes.first) {
                                    rows.add(list)
                                } else {
                                    headers.addAll(list)
                                }
                            }

                            val rowsList = arrayListOf<TableRow>()

                            // Only the first ten data rows are shown; later rows are dropped.
                            rows.take(10).forEach {
                                rowsList.add(TableRow(it))
                            }

                            items.add(
                                SectionArray(
                                    items = rowsList.toList(),
                                    headers = headers,
                                    tableAttrs = TableAttrs(
                                        headersRow = 0,
                                        headersColumn = 0,
                                        compactIndexes = compactArray
                                    )
                                )
                            )
                        } else {
                            // Each cell records its row and column: rows [["a","b"],["c"]] give
                            // (a,0,0), (b,0,1) and (c,1,0), with numberOfRows 2 and
                            // numberOfColumns 2 taken from the first row.
                            val tableList = arrayListOf<TableCell>()

                            grammarArray.rows?.let { gridRows ->
                                gridRows.forEachIndexed { index, list ->
                                    list.forEachIndexed { idx, value ->
                                        tableList.add(TableCell(value, index, idx))
                                    }
                                }
                                items.add(
                                    SectionTable(
                                        cells = tableList, tableAttrs = TableAttrs(
                                            numberOfRows = gridRows.size,
                                            numberOfColumns = gridRows.firstOrNull()?.size,
                                            headersRow = indexes?.first,
                                            headersColumn = indexes?.second
                                        )
                                    )
                                )
                            }
                        }
                    }
                    // Examples keep their listed order, one section each, after any array or
                    // table.
                    examples?.forEach {
                        with(it) {
                            items.add(LessonExample(inLangText, outLangText, comments))
                        }
                    }
                    // The audio section comes last and exists only when the lesson has an audio
                    // URI, the same condition onStop checks.
                    if (audioUri != null) {
                        items.add(SectionAudio(audioUri))
                    }
                }
                sectionsList.addAll(items)
                with(recyclerView) {
                    layoutManager = LinearLayoutManager(requireContext())
                    // The three trailing callbacks are no-ops, so those adapter events do nothing
                    // on this screen.
                    adapter = SectionAdapter(
                        sectionsList,
                        templateProvider,
                        resourceLoader,
                        analytics,
                        { },
                        { },
                        { }
                    )
                }
            }
        }
    }
}
