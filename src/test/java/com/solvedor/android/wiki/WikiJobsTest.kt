/*
 * Robolectric tests of the Wiki tab, from MainActivity's bottom navigation through chapter
 * details, long tables and level lists to the exercise player and the premium screen, with data
 * served by TestBackend.server. openWiki waits until the tab's fragment shows and its wikiData is
 * loaded. clickText finds a view by its exact text and clicks the nearest ancestor that has a
 * click listener, as a finger would. openChapter follows a chapter heading into a
 * WikiDetailsActivity built from the recorded intent. Results travel back through receiveResult,
 * and done flags are checked after refreshes against device and server records.
 */
package com.solvedor.android.wiki

import com.solvedor.android.signUp
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.request.RegisterRequest
import api.request.SubmitExercisesRequest
import app.badges.PreferencesManager
import app.badges.UserManager
import app.network.api.UsersApi
import com.solvedor.android.AppDatabase
import com.solvedor.android.data.database.exercise.SubmittedExercisesDto
import com.solvedor.android.data.model.LoginType
import com.solvedor.android.data.model.SubmittedExerciseSet
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import app.exercises.ChapterGroupsFragment
import app.exercises.ExercisesFragment
import app.viewmodel.SectionExercises
import app.wiki.WikiFragment
import com.solvedor.android.R
import com.solvedor.android.TestBackend
import com.solvedor.android.data.model.ExerciseSet
import com.solvedor.android.ui.exercises.ExercisesActivity
import com.solvedor.android.ui.main.MainActivity
import com.solvedor.android.ui.premium.PremiumActivity
import com.solvedor.android.ui.wiki.details.WikiDetailsActivity
import com.solvedor.android.ui.wiki.exercise.ExerciseListActivity
import com.solvedor.android.ui.wiki.table.DataTableArrayActivity
import com.solvedor.android.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.solvedor.android.home.clickable
import com.solvedor.android.home.layOut
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WikiJobsTest {
    @Before
    fun backend() {
        TestBackend.server
    }

    @After
    fun stop() = stopKoin()

    /** MainActivity → the Wiki tab, once its chapters and exercise sets are shown. */
    private fun openWiki(): Pair<MainActivity, WikiFragment> {
        // Stored before MainActivity is built, so setup() already finds it.
        GlobalContext.get().get<PreferencesManager>().putBoolean2("key-onboarding-shown", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the tab only starts the fragment change. The fragment is found by its class
        // name as tag once it is visible, and then its data is awaited; the test fails if the data
        // never arrives.
        main.binding.bottomNavigation.selectedItemId = R.id.wikiFragment
        waitUntil { main.supportFragmentManager.findFragmentByTag(WikiFragment::class.java.name)?.isVisible == true }
        val wiki = main.supportFragmentManager.findFragmentByTag(WikiFragment::class.java.name) as WikiFragment
        assertTrue(waitUntil { wiki.wikiData != null })
        return main to wiki
    }

    /**
     * Depth-first: returns the first TextView in child order whose whole text equals the string,
     * else null.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** Clicks the row that shows text, as a user would: the nearest clickable view around it. */
    private fun View.clickText(text: String) {
        var view: View? = withText(text) ?: throw AssertionError("\"$text\" not shown")
        // Text views often lack their own listener, so the search climbs through parents until one
        // has a click listener; if none has, the !! fails.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.openChapter(wiki: WikiFragment, heading: String): WikiDetailsActivity {
        val chapters = wiki.childFragmentManager.fragments.filterIsInstance<ChapterGroupsFragment>().single()
        // Waits for both chapter groups to be bound before searching the rows for the heading.
        waitUntil { chapters.chapterGroupsAdapter!!.itemCount == 2 }
        chapters.requireView().clickText(heading)
        val intent = shadowOf(this).nextStartedActivity
        // The started intent is only recorded, so the details activity is built from it by hand.
        return Robolectric.buildActivity(WikiDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun chapterShowsItsSectionsAndASetReturnsAsDone() {
        val (main, wiki) = openWiki()
        // Sorted, so the check does not depend on the order in which the groups arrive.
        assertEquals(listOf("Nouns and articles", "Verbs and tenses"),
            wiki.wikiData!!.chapterGroups.map { it.groupName }.sorted())
        val details = main.openChapter(wiki, "The definite article")

        // The details activity carries the chapter's exercise sets in its intent; here there is
        // just one, keyed beginner-first-words.
        val exercises = details.intent.getParcelableArrayListExtra<ExerciseSet>("extra-exercises")!!
        assertEquals(listOf("beginner-first-words"), exercises.map { it.key })
        val rows = details.sectionsAdapter!!.items
        assertTrue(rows.any { it is SectionExercises })
        assertTrue(rows.size > 10)

        val sections = details.findViewById<RecyclerView>(R.id.rv_sections)
        sections.clickText("Erste Wörter")
        // The set's row starts ExercisesActivity for a result, passing the set's id.
        val play = shadowOf(details).nextStartedActivityForResult
        assertEquals(ExercisesActivity::class.java.name, play.intent.component!!.className)
        val setId = exercises.single().id
        assertEquals(setId, play.intent.getSerializableExtra("extra-exercises-set-id"))

        // Feeding back result code 2176 with the set id makes the details activity set its own
        // result to 4567, with a list of done ids that holds that set.
        shadowOf(details).receiveResult(play.intent, 2176, Intent().putExtra("extra-exercises-set-id", setId))
        assertEquals(4567, shadowOf(details).resultCode)
        assertEquals(arrayListOf(setId), shadowOf(details).resultIntent.getSerializableExtra("extra-exercises-done-ids"))
    }

    @Test
    fun longTableOpensWhole() {
        val (main, wiki) = openWiki()
        val details = main.openChapter(wiki, "Noun gender")
        val sections = details.findViewById<RecyclerView>(R.id.rv_sections)
        // The first simple-array section is the long table, and its see-all link must be visible.
        val position = details.sectionsAdapter!!.items.indexOfFirst { it is app.viewmodel.SectionSimpleArray }
        sections.scrollToPosition(position)
        waitUntil { sections.findViewHolderForAdapterPosition(position) != null }
        val seeAll = sections.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tv_see_all)
        assertEquals(View.VISIBLE, seeAll.visibility)
        seeAll.performClick()

        val table = Robolectric.buildActivity(DataTableArrayActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        val list = table.findViewById<RecyclerView>(R.id.rv_data_table)
        // The full-table activity gets all 39 rows of the list at once.
        assertEquals(13 * 3, list.adapter!!.itemCount)
        // After layOut runs on the window, views have positions; the list's top must then sit at
        // or below the toolbar's bottom edge, not under it.
        table.window.decorView.layOut()
        val toolbar = table.findViewById<View>(R.id.tb_data_table)
        assertTrue(IntArray(2).also { list.getLocationInWindow(it) }[1] >= IntArray(2).also { toolbar.getLocationInWindow(it) }[1] + toolbar.height)
        // Clicking the view that clickable() returns for the toolbar finishes the table activity.
        toolbar.clickable().performClick()
        assertTrue(table.isFinishing)
    }

    @Test
    fun levelListOpensTheSetsBehindThePremiumGate() {
        val (main, wiki) = openWiki()
        val byLevel = wiki.childFragmentManager.fragments.filterIsInstance<ExercisesFragment>().single()
        waitUntil { (byLevel.exercisesLevelAdapter?.itemCount ?: 0) > 0 }
        val rv = byLevel.requireView().findViewById<RecyclerView>(R.id.rv_exercises)

        // Scrolls a level row into view, clicks its see-all link and builds the level's
        // ExerciseListActivity from the recorded intent. The position passed must equal the
        // level's index in exerciseLevels.
        fun openLevel(position: Int): ExerciseListActivity {
            rv.scrollToPosition(position)
            waitUntil { rv.findViewHolderForAdapterPosition(position) != null }
            rv.findViewHolderForAdapterPosition(position)!!.itemView.clickText(main.getString(R.string.Navigation_Button_SeeAll))
            return Robolectric.buildActivity(ExerciseListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        }

        val levels = byLevel.exercisesLevelAdapter!!.exerciseLevels
        val beginner = openLevel(0)
        // A free set of the first level opens the player, and its result comes back as 4567, as in
        // the chapter test.
        val freeSet = levels[0].exercises.first { !it.requiredPremium }
        beginner.findViewById<RecyclerView>(R.id.rv_exercises).clickText(freeSet.inLangHeading)
        val play = shadowOf(beginner).nextStartedActivityForResult
        assertEquals(ExercisesActivity::class.java.name, play.intent.component!!.className)
        assertEquals(freeSet.id, play.intent.getSerializableExtra("extra-exercises-set-id"))
        shadowOf(beginner).receiveResult(play.intent, 2176, Intent().putExtra("extra-exercises-set-id", freeSet.id))
        assertEquals(4567, shadowOf(beginner).resultCode)

        // Takes the first level that has a premium set; clicking that set starts PremiumActivity
        // instead of the player.
        val premiumLevel = levels.indexOfFirst { level -> level.exercises.any { it.requiredPremium } }
        val premiumSet = levels[premiumLevel].exercises.first { it.requiredPremium }
        val gated = openLevel(premiumLevel)
        gated.findViewById<RecyclerView>(R.id.rv_exercises).clickText(premiumSet.inLangHeading)
        assertEquals(PremiumActivity::class.java.name, shadowOf(gated).nextStartedActivity.component!!.className)
    }

    @Test
    fun doneFlagsComeFromTheServerForAUserAndFromTheDeviceForAGuest() {
        val (_, wiki) = openWiki()
        // Looks up a set by key in the current data; single() throws when the key is missing or
        // appears twice.
        fun set(key: String) = wiki.wikiData!!.exercises.single { it.key == key }
        fun reloadUntil(condition: () -> Boolean): Boolean {
            // After refresh() the data may be empty for a while, and set() would throw then, so
            // the condition is tested only once exercises are back.
            wiki.refresh()
            return waitUntil { wiki.wikiData?.exercises?.isNotEmpty() == true && condition() }
        }
        val guestSet = set("beginner-first-words")
        assertFalse(guestSet.isExerciseDone)

        val koin = GlobalContext.get()
        // A guest's done flag comes from the local submitted-exercises record. blockingAwait makes
        // the insert on the io scheduler finish before the reload.
        koin.get<AppDatabase>().submittedExercisesDao().insert(SubmittedExercisesDto(UUID.randomUUID(),
            SubmittedExerciseSet(UUID.randomUUID(), guestSet.id, submissionId = UUID.randomUUID()), emptyList())).subscribeOn(Schedulers.io()).blockingAwait()
        assertTrue(reloadUntil { set("beginner-first-words").isExerciseDone })

        val userSet = set("elementary-perfekt")
        val userManager = signUp()
        // Once the user is signed in, a submission sent to the server marks elementary-perfekt
        // done, and the guest's device record no longer makes beginner-first-words done.
        koin.get<UsersApi>().submitExercises(userManager.getUserId(), SubmitExercisesRequest(
            SubmittedExerciseSet(UUID.randomUUID(), userSet.id, submissionId = UUID.randomUUID()), emptyList())).blockingGet()
        assertTrue(reloadUntil { set("elementary-perfekt").isExerciseDone })
        assertFalse(set("beginner-first-words").isExerciseDone)
    }
}

