/*
 * Robolectric tests that drive the Home tab inside MainActivity and check what it shows and which
 * activity each tap starts. Before building MainActivity, each test seeds state: a Room row, a
 * preference value or a signed-up user. It then polls with waitUntil until the lessons, badges and
 * deck group have loaded, and reads the intents that taps produced through startedIntents(). The
 * last test calls LessonsWithKeysCombiner directly to check which lessons it marks open and done.
 */
package com.solvedor.android.home

import com.solvedor.android.signUp
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.badges.PreferencesManager
import app.databinding.SectionListBinding
import app.home2.LessonsWithKeysCombiner
import app.network.api.LessonsApi
import app.viewmodel.BadgeItem
import com.solvedor.android.AppDatabase
import com.solvedor.android.R
import com.solvedor.android.data.database.exercise.SubmittedLessonsDto
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.data.model.Lesson
import com.solvedor.android.data.model.SubmittedLesson
import com.solvedor.android.data.viewmodel.FlashcardDeckGroupViewModel
import com.solvedor.android.network.response.LessonsResponse
import com.solvedor.android.network.response.SubmittedLessonsKeysResponse
import com.solvedor.android.ui.authorization.AuthorizationActivity
import com.solvedor.android.ui.badge.BadgesActivity
import com.solvedor.android.ui.exercises.ExercisesActivity
import com.solvedor.android.ui.flashcard.deck.FlashcardDeckActivity
import com.solvedor.android.ui.flashcard.deck.list.FlashcardDecksListActivity
import com.solvedor.android.ui.lessons.lesson.LessonActivity
import com.solvedor.android.ui.main.MainActivity
import com.solvedor.android.ui.premium.PremiumActivity
import com.solvedor.android.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Runs before every test, so onboarding already counts as shown when MainActivity is built and
     * Home is the first tab.
     */
    @Before
    fun backend() = onboardedApp()

    /**
     * Stops Koin after each test, so every test resolves its objects from GlobalContext only after
     * its own setup.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun guestDashboardShowsUndoneLessonsFromRoomDecksBadgesAndPremiumCard() {
        // A finished guest lesson with key beginner-hallo; the assertions below expect it to drop
        // out of the carousel, leaving only beginner-artikel.
        val done = SubmittedLesson(
            id = UUID.randomUUID(), level = LanguageLevel.BEGINNER, lessonId = UUID.randomUUID(), lessonKey = "beginner-hallo",
            outLangSymbol = "en", langCompositeKey = "de_en", submissionId = UUID.randomUUID(),
        )
        // Runs on an IO thread and blocks until the insert completes, so the row is in Room before
        // MainActivity is built and Home reads it.
        GlobalContext.get().get<AppDatabase>().submittedLessonsDao().insert(SubmittedLessonsDto(done.id, done, emptyList())).subscribeOn(Schedulers.io()).blockingAwait()

        // Built directly rather than through startHome, because startHome drains the started
        // intents and this test checks the sign-in intent.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // fragment() also searches child fragment managers; the !! fails the test if no
        // HomeFragment is found.
        val home = activity.fragment<app.home2.HomeFragment>()!!
        val binding = home.binding!!
        // Waits for all three asynchronous loads: lessons, badges, and the deck group taking the
        // place of the section's own first child.
        assertTrue(waitUntil { (home.lessonAdapter?.itemCount ?: 0) > 0 && (home.badgesAdapter?.itemCount ?: 0) > 0 && decksShown(binding.flashcardsSection.rootLayout) })
        assertEquals(listOf("beginner-artikel"), home.lessonAdapter!!.data.map { it.key })
        assertEquals(View.VISIBLE, binding.homeCard.titleView.visibility)
        // With no signed-in user, the recommended exercises section stays hidden.
        assertEquals(View.GONE, binding.exercisesSection.rootLayout.visibility)
        // a guest is asked to sign in once onboarding is done
        assertEquals(AuthorizationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun whenTheServerFailsTheUsersRequestsLessonsAndDecksStillShowAndTheSetsSectionHides() {
        // a user id the server does not know: its user requests answer 404
        GlobalContext.get().get<PreferencesManager>().putString2("key-id", UUID.randomUUID().toString())
        // startHome returns once the lesson carousel has items, even though this user's requests
        // fail.
        val (_, home) = startHome()
        val binding = home.binding!!
        // Waiting for the shimmer to leave VISIBLE shows that the failed request has been handled,
        // not merely that it is still pending.
        assertTrue(waitUntil { decksShown(binding.flashcardsSection.rootLayout) && binding.recommendedExercisesShimmer.visibility != View.VISIBLE })
        assertEquals(View.GONE, binding.exercisesSection.rootLayout.visibility)
        // Both beginner lessons stay in their order, since no submitted keys arrive for this user.
        assertEquals(listOf("beginner-hallo", "beginner-artikel"), home.lessonAdapter!!.data.map { it.key })
    }

    @Test
    fun userDashboardShowsRecommendedSetsAndASetOpensTheExercises() {
        signUp()
        val (activity, home) = startHome()
        val section = home.binding!!.exercisesSection.rootLayout
        assertTrue(waitUntil { section.childCount > 0 && section.visibility == View.VISIBLE })
        // The section's first child is the added sets view, which bindExercises binds so the test
        // can reach its RecyclerView.
        val sets = SectionListBinding.bindExercises(section.getChildAt(0)).recyclerView
        assertTrue(sets.adapter!!.itemCount > 0)

        // tapItem lays the list out, scrolls to the item, clicks its first clickable view and
        // idles the main looper, so the resulting intent is already recorded.
        sets.tapItem(0)
        // single() holds because startHome drained every earlier intent.
        val intent = activity.startedIntents().single()
        assertEquals(ExercisesActivity::class.java.name, intent.component!!.className)
        assertNotNull(intent.getSerializableExtra("extra-exercises-set-id"))
    }

    @Test
    fun aLessonOpensTheLessonAndAPremiumLessonThePremiumScreen() {
        // Set before signUp and building Home, so the carousel loads UPPER_INTERMEDIATE lessons;
        // the test needs both a premium and a free lesson among them, or indexOfFirst returns -1
        // and tapItem fails.
        GlobalContext.get().get<PreferencesManager>().putString2("key-current-lesson-level", LanguageLevel.UPPER_INTERMEDIATE.levelName)
        signUp()
        val (activity, home) = startHome()
        val lessons = home.binding!!.layoutLessons.closeView as RecyclerView
        val data = home.lessonAdapter!!.data

        // Each startedIntents() call drains the queue, so the second tap's intent is again the
        // only one.
        lessons.tapItem(data.indexOfFirst { it.premium })
        assertEquals(PremiumActivity::class.java.name, activity.startedIntents().single().component!!.className)

        lessons.tapItem(data.indexOfFirst { !it.premium })
        val intent = activity.startedIntents().single()
        assertEquals(LessonActivity::class.java.name, intent.component!!.className)
        // The lesson travels as a serializable extra and is matched to the tapped row by id.
        assertEquals(data.first { !it.premium }.id, (intent.getSerializableExtra("extra-lesson") as Lesson).id)
    }

    @Test
    fun aLockedLessonOnlyShowsASnackbar() {
        val (activity, home) = startHome()
        val lessons = home.binding!!.layoutLessons.closeView as RecyclerView
        // The flag is changed on the adapter's item without notifying the adapter; the test
        // expects the tap to see the changed value and start nothing.
        home.lessonAdapter!!.data[0].isLessonAccessible = false
        lessons.tapItem(0)
        assertTrue(activity.startedIntents().isEmpty())
        // The snackbar text is looked for anywhere in the window's view tree.
        assertTrue(waitUntil { activity.window.decorView.shows(activity.getString(R.string.Learn_Label_CompletePreviousLessons)) })
    }

    @Test
    fun theNewArrivalsGroupOpensItsDeckListAndADeckItsDeck() {
        signUp()
        val (activity, home) = startHome()
        val section = home.binding!!.flashcardsSection.rootLayout
        assertTrue(waitUntil { decksShown(section) })
        // bindFlashcards binds the deck group view that replaced the section's own views.
        val group = SectionListBinding.bindFlashcards(section.getChildAt(0))

        group.seeAllView.performClick()
        val list = activity.startedIntents().single()
        assertEquals(FlashcardDecksListActivity::class.java.name, list.component!!.className)
        // The deck list receives the whole group as a serializable extra.
        val groupModel = list.getSerializableExtra("flashcardDeckGroup") as FlashcardDeckGroupViewModel
        assertTrue(groupModel.flashcardDecks.isNotEmpty())

        // The first free deck is chosen so the tap opens the deck itself.
        val free = groupModel.flashcardDecks.indexOfFirst { !it.premium }
        // Assumes the row order in the group's RecyclerView matches groupModel.flashcardDecks, so
        // the index picks the same deck.
        group.recyclerView.tapItem(free)
        val deck = activity.startedIntents().single()
        assertEquals(FlashcardDeckActivity::class.java.name, deck.component!!.className)
        assertEquals(groupModel.flashcardDecks[free].id, (deck.getSerializableExtra("extra-flashcard-deck") as FlashcardDeck).id)
    }

    @Test
    fun aBadgeOrSeeAllOpensTheBadges() {
        val (activity, home) = startHome()
        assertTrue(waitUntil { (home.badgesAdapter?.itemCount ?: 0) > 0 })
        val section = home.binding!!.badgesSection

        (section.closeView as RecyclerView).tapItem(0)
        val one = activity.startedIntents().single()
        assertEquals(BadgesActivity::class.java.name, one.component!!.className)
        assertNotNull(one.getParcelableExtra<BadgeItem>("extra-badge"))

        // The section's message view opens the full list; its extra should carry as many badges as
        // Home holds.
        section.messageView.performClick()
        val all = activity.startedIntents().single()
        assertEquals(home.badges.size, all.getParcelableArrayListExtra<BadgeItem>("extra-badge-list")!!.size)
    }

    @Test
    fun thePremiumCardOpensPremiumAndItsCloseButtonHidesIt() {
        val (activity, home) = startHome()
        val card = home.binding!!.homeCard
        assertEquals(View.VISIBLE, card.titleView.visibility)

        card.titleView.performClick()
        assertEquals(PremiumActivity::class.java.name, activity.startedIntents().single().component!!.className)

        card.closeView.performClick()
        // The card is hidden through the main looper, so the looper is idled before its visibility
        // is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, card.titleView.visibility)
    }

    @Test
    fun onlyLessonsUpToTheNextAfterTheLastDoneOrTheFirstTwentyAreOpen() {
        // The first served beginner lesson is used only as a template for copies with new keys and
        // orders.
        val served = GlobalContext.get().get<LessonsApi>().getLessons("de_en", 200, "order", "beginner").blockingGet().entities[0]
        // Six lessons, l19 to l24, with orders 19 to 24, all reset to not done and not accessible.
        val lessons = (19..24).map { served.copy(key = "l$it", order = it, isLessonDone = false, isLessonAccessible = false) }
        val combine = LessonsWithKeysCombiner(GlobalContext.get().get())

        // apply updates the given lesson objects in place. With l21 (order 21) done, lessons up to
        // order 22 open, so l19 to l22 are accessible and only l21 is marked done.
        combine.apply(LessonsResponse(lessons.size, lessons), SubmittedLessonsKeysResponse(listOf("l21")))
        assertEquals(listOf(true, true, true, true, false, false), lessons.map { it.isLessonAccessible })
        assertEquals(listOf(false, false, true, false, false, false), lessons.map { it.isLessonDone })

        // New copies, because the previous apply already changed the first list's objects.
        val fresh = lessons.map { it.copy(isLessonDone = false, isLessonAccessible = false) }
        combine.apply(LessonsResponse(fresh.size, fresh), SubmittedLessonsKeysResponse(emptyList()))
        // With no finished lesson, only orders up to 20 open: l19 and l20.
        assertEquals(listOf(true, true, false, false, false, false), fresh.map { it.isLessonAccessible })
    }
}

/** The section's own views stand there until the loaded deck group is added in their place. */
private fun decksShown(section: android.view.ViewGroup) =
    section.getChildAt(0)?.findViewById<View>(R.id.rv_flashcards) != null
