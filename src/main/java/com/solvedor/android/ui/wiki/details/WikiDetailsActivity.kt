/*
 * Shows one grammar chapter as a scrolling list of sections, built from a Chapter and its exercise
 * sets passed in the launching intent. onCreate reads both extras and sets up a collapsing header
 * whose title view hides as it collapses. It then flattens the chapter into an ordered list of row
 * models: the title, the description, the exercise section, and each grammar section expanded by
 * the recursive buildGrammarItems. SectionAdapter renders that list and calls back here to open
 * exercises, the payment screen or a full table screen. onResume logs the screen and restarts the
 * reading timer that onDestroy uses to decide whether to log the chapter.
 */
package com.solvedor.android.ui.wiki.details

import androidx.core.view.inputmethod.a_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import items.SectionLabel
import items.SectionTitle
import items.SectionHeading
import items.SectionExercises
import app.viewmodel.ExerciseChapterViewModel
import app.viewmodel.SectionArray
import app.viewmodel.SectionComment
import app.viewmodel.SectionDescription
import items.SectionRow
import items.SectionCell
import items.ItemType
import app.viewmodel.TableAttrs
import app.viewmodel.LessonExample

import databinding.ActivityWikiDetailsBinding

import app.audio.sound.SoundPlayer
import managers.LanguageNavigator
import managers.UserManager
import app.sections.SectionAdapter

import com.solvedor.android.R
import com.solvedor.android.data.model.Chapter
import com.solvedor.android.data.model.ExerciseSet
import com.solvedor.android.data.model.GrammarItem
import com.google.android.material.appbar.AppBarLayout

import extensions.toSpanned

import android.content.Intent
import com.solvedor.android.ui.wiki.table.DataTableArrayActivity

import org.koin.android.ext.android.inject

import ui.base.BaseActivity

class WikiDetailsActivity : BaseActivity() {

    private val languageNavigator: LanguageNavigator by inject()
    private val mediaPlayer: SoundPlayer by inject()
    private val userManager: UserManager by inject()
    // The analytics tracker is the base activity's navigator.
    private val analyticsTracker get() = navigator

    private val list = ArrayList<Any>()

    /**
     * Set from the intent in onCreate and read again by onDestroy for chapter logging.
     */
    lateinit var chapter: Chapter
    lateinit var exercises: ArrayList<ExerciseSet>

    /**
     * Created in onCreate and null before that, which is why onResume calls through it with ?.
     */
    private var adapter: SectionAdapter? = null
    // The adapter under the name the result handler (a_2 kind 16) reads it by.
    val sectionsAdapter: SectionAdapter?
        get() = adapter
    // The exercise sets finished on this screen; a_2 kind 16 returns them under result code 4567.
    val doneExerciseSetIds = ArrayList<java.util.UUID>()
    /**
     * Reset on each onResume, so onDestroy measures time since the latest resume, not since
     * creation.
     */
    private var startTime: Long = 0

    /**
     * Registered as a property initializer because the result API requires registration before the
     * activity reaches STARTED; each returned result is passed, together with this activity, to
     * a_2.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            a_2(this, 16).onActivityResult(it)
        }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityWikiDetailsBinding =
        ActivityWikiDetailsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are required: the casts throw if either one is missing or of another type.
        chapter = intent.getSerializableExtra(EXTRA_CHAPTER) as Chapter

        exercises = intent.getParcelableArrayListExtra<ExerciseSet>(EXTRA_EXERCISES) as ArrayList<ExerciseSet>

        val binding = binding as ActivityWikiDetailsBinding
        setSupportActionBar(binding.tbWiki)
        binding.tbWiki.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = chapter.heading?.toSpanned()

        // A single-space title keeps the collapsing layout from drawing visible text of its own;
        // tvTitle shows the heading instead.
        binding.cblHeader.title = " "

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding.rvSections.postDelayed({
                // verticalOffset is zero when fully expanded and negative while collapsing, so the
                // left side is the header height still visible. Example: height 600, trigger 200
                // and offset -250 give 350 < 400, so the title is hidden. The check runs 100 ms
                // after each offset change.
                if (binding.cblHeader.height + verticalOffset < 2 * binding.cblHeader.scrimVisibleHeightTrigger) {
                    binding.tvTitle.visibility = View.GONE
                } else {
                    binding.tvTitle.visibility = View.VISIBLE
                }
            }, 100)
        })

        if (::chapter.isInitialized) {
            val binding = binding as ActivityWikiDetailsBinding

            // This local list, not the field of the same name, is the one handed to the adapter.
            val list = arrayListOf<Any>()

            if (::exercises.isInitialized && exercises.isNotEmpty()) {
                // Sets are shown in ascending level order. Each tag contributes its translation
                // for the current translation language, tags without one are dropped, and the rest
                // are joined with " ● ". Missing skill properties become 0.
                val exercisesList: List<ExerciseChapterViewModel> = exercises.sortedBy { it.level }.map {
                    val key = it.key.orEmpty()
                    val tagsKey = it.tags.orEmpty()
                        .mapNotNull {
                            it.translations?.get(languageNavigator.getTranslationLanguageCode())
                        }.joinToString(" ● ")
                    ExerciseChapterViewModel(
                        chapterRef = it.chapterRef.orEmpty(),
                        id = it.id,
                        key = key,
                        inLangHeading = it.inLangHeading.orEmpty(),
                        description = it.outLangDescription.orEmpty(),
                        tags = tagsKey,
                        level = it.level,
                        listening = it.properties?.listening ?: 0F,
                        speaking = it.properties?.speaking ?: 0F,
                        writing = it.properties?.writing ?: 0F,
                        choosing = it.properties?.choosing ?: 0F,
                        matching = it.properties?.matching ?: 0F,
                        requiredPremium = it.premium,
                        isDone = it.isExerciseDone,
                    )
                }

                val exercisesSection = SectionExercises(exercisesList)
                list.add(exercisesSection)
            }

            // Sections are appended in this fixed order, and each missing one is skipped.
            chapter.sections.shortIntro?.let { list.addAll(buildGrammarItems(it)) }
            chapter.sections.construction?.let { list.addAll(buildGrammarItems(it)) }
            chapter.sections.applications?.let { list.addAll(buildGrammarItems(it)) }
            chapter.sections.exceptions?.let { list.addAll(buildGrammarItems(it)) }
            chapter.sections.tipsAndTricks?.let { list.addAll(buildGrammarItems(it)) }
            chapter.sections.footer?.let { list.addAll(buildGrammarItems(it)) }

            // Inserted at index 0 after the sections are in place, and the title then goes in
            // front of it, so the final order is title, description, exercises, grammar sections.
            chapter.description?.text?.let {
                list.add(
                    0,
                    SectionDescription(text = it, items = emptyList())
                )
            }

            chapter.inLangHeading?.let { list.add(0, SectionTitle(it)) }

            binding.rvSections.layoutManager = LinearLayoutManager(this)
            // The two see-all callbacks differ only in the extra key under which the section is
            // put.
            adapter = SectionAdapter(
                data = list,
                userManager = userManager,
                audioPlayer = mediaPlayer,
                firebaseAnalyticsManager = analyticsTracker,
                onExerciseItemPressed = { exercise ->
                    exercise as ExerciseChapterViewModel
                    // A premium set sends a user without premium to the payment screen.
                    if (exercise.requiredPremium && !userManager.premium) {
                        languageNavigator.navigateToPaymentScreen(this)
                    } else {
                        languageNavigator.navigateToSingleExercise(
                            context = this@WikiDetailsActivity,
                            exerciseId = exercise.id
                        )
                    }
                },
                // "See all" of a table opens the whole table on its own screen.
                onSeeAllTablePressed = { section ->
                    startActivity(Intent(this, DataTableArrayActivity::class.java).putExtra("extra-section-array", section))
                },
                onSeeAllSimpleTablePressed = { section ->
                    startActivity(Intent(this, DataTableArrayActivity::class.java).putExtra("extra-section-simple-array", section))
                }
            )
            binding.rvSections.adapter = adapter

            binding.rvSections.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }
    }

    override fun onDestroy() {
        // Integer division truncates, so a 4.9 s visit counts as 4 and is not logged. A startTime
        // of 10000 with a current time of 16500 gives 6, which is logged.
        val totalReadingDurationInSec = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        if (totalReadingDurationInSec >= 5) {
            analyticsTracker.logChapter(chapter, true, startTime, "WikiDetailsActivity")
        }
        super.onDestroy()
    }

    /**
     * Flattens one grammar item into row models in this order: heading, description, child items,
     * table, comments, examples, then counter-examples. Children are built recursively one level
     * deeper, so with top-level sections at 0, a child's heading carries 1 and a grandchild's
     * carries 2.
     */
    fun buildGrammarItems(grammarItem: GrammarItem, sectionLevel: Int = 0): ArrayList<Any> {
        val items = arrayListOf<Any>()

        grammarItem.heading?.let {
            items.add(SectionHeading(it, sectionLevel))
        }
        grammarItem.description?.also {
            items.add(SectionDescription(it.text, it.items))
        }
        grammarItem.items?.forEach {
            items.addAll(buildGrammarItems(it, sectionLevel + 1))
        }

        val sArray = grammarItem.array
        if (sArray != null) {
            val attributesInfo = mutableListOf<Int>()
            val rowsOffset = sArray.arrayAttrs?.headers?.rows
            val colsOffset = sArray.arrayAttrs?.headers?.cols

            // With a compact spec the table becomes a SectionArray: the header row is lifted out
            // into headers, and the remaining rows become SectionRow rows.
            if (sArray.arrayAttrs?.compact != null) {
                // Column spec such as "1,3-5": single indices and inclusive ranges
                sArray.arrayAttrs?.compact?.cols
                    ?.split(",")
                    ?.map {
                        // Each part must parse as an integer, or as two integers around one dash,
                        // or toInt throws. A range whose start is greater than its end adds
                        // nothing.
                        if (it.contains("-")) {
                            val data =
                                it.split("-").map { it.toInt() }.let { it[0]..it[1] }
                            for (index in data) {
                                attributesInfo.add(index)
                            }
                        } else {
                            attributesInfo.add(it.toInt())
                        }
                    }

                val rows = ArrayList<Any>()
                val cols = ArrayList<Any>()
                sArray.rows?.let { arrayRows ->
                    for (i in 0 until arrayRows.size) {
                        // The row at index rowsOffset becomes the header list. With rowsOffset 0
                        // and three rows, row 0 is the header and rows 1 and 2 stay as data. When
                        // rowsOffset is null, every row is data.
                        if (rowsOffset == null || i != rowsOffset) {
                            rows.add(arrayRows[i])
                        } else {
                            cols.addAll(arrayRows[i])
                        }
                    }
                }

                // The cast assumes that each data row is a list of strings.
                val rowsGrammar = rows.map { row -> SectionRow(row as List<String>) }
                items.add(
                    SectionArray(
                        items = rowsGrammar,
                        headers = cols,
                        tableAttrs = TableAttrs(
                            headersRow = 0,
                            headersColumn = 0,
                            compactIndexes = attributesInfo
                        )
                    )
                )
            } else {
                // Without a compact spec, every cell is emitted with its row and column position.
                // Example: rows [[a,b],[c,d,e]] give five cells from (0,0) to (1,2), with
                // numberOfRows 2 and numberOfColumns 2, the column count taken from the first row
                // only.
                val cellsList = arrayListOf<SectionCell>()
                sArray.rows?.also {
                    for (i in it.indices) {
                        for (k in it[i].indices) {
                            cellsList.add(SectionCell(text = it[i][k], row = i, column = k))
                        }
                    }
                    items.add(
                        ItemType(
                            cells = cellsList,
                            tableAttrs = TableAttrs(
                                headersRow = rowsOffset,
                                headersColumn = colsOffset,
                                numberOfColumns = it.firstOrNull()?.size,
                                numberOfRows = it.size,
                                fixedLeftHeaders = sArray.arrayAttrs?.headers?.fixedLeftHeaders,
                                fixedTopHeaders = sArray.arrayAttrs?.headers?.fixedTopHeaders
                            )
                        )
                    )
                }
            }
        }
        // An empty comment list adds no row, the same as null.
        grammarItem.comments?.takeIf { it.isNotEmpty() }?.let {
            items.add(
                SectionComment(
                    comments = it.toMutableList(),
                )
            )
        }
        grammarItem.examples?.forEach {
            items.add(LessonExample(it.inLangText, it.outLangText, it.comments, false))
        }
        // The exceptions label is added only when there is at least one counter-example.
        // Counter-examples pass true as the last LessonExample argument, while regular examples
        // pass false.
        grammarItem.counterExample?.also { counterExamples ->
            if (counterExamples.isNotEmpty()) {
                items.add(SectionLabel(label = getString(R.string.Grammar_Label_Exceptions)))
            }
            counterExamples.forEach {
                items.add(LessonExample(it.inLangText, it.outLangText, it.comments, true))
            }
        }
        return items
    }

    companion object {
        /**
         * Keys under which the launching intent must put the chapter and the exercise list.
         */
        const val EXTRA_CHAPTER = "extra-chapter"
        const val EXTRA_EXERCISES = "extra-exercises"
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the screen event is logged once per resume.
        analyticsTracker.logScreenEvent(
            "wiki_page_screen",
            "WikiDetailsActivity",
        )
        startTime = System.currentTimeMillis()
        // When the user session is synced, every row is bound again, so rows built with
        // userManager read its current state.
        if(userManager.sessionSynced) {
            adapter?.notifyDataSetChanged()
        }
    }
}
