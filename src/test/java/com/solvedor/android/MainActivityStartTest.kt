package com.solvedor.android

import android.content.Intent
import android.net.Uri
import android.view.View
import app.badges.PreferencesManager
import app.home2.HomeFragment
import app.lessons.LessonsFragment
import app.vocabulary.FlashcardDecksFragment
import app.wiki.WikiFragment
import com.solvedor.android.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @Before
    fun backend() {
        TestBackend.server
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun homeShowsServedLessonsAndEachTabShows() {
        // Set before the activity is built, so MainActivity starts with onboarding already marked
        // as shown.
        GlobalContext.get().get<PreferencesManager>().putBoolean2("key-onboarding-shown", true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()

        val home = activity.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment
        // The adapter is null until the lessons arrive, so a count above zero means served lessons
        // reached the home list.
        assertTrue(waitUntil { home.isAdded && (home.homeLessonsAdapter?.itemCount ?: 0) > 0 })

        // mapOf keeps insertion order, so the loop selects the home tab last and ends where the
        // activity started.
        val tabs = mapOf(
            R.id.decksFragment to LessonsFragment::class.java,
            R.id.vocabularyFragment to FlashcardDecksFragment::class.java,
            R.id.wikiFragment to WikiFragment::class.java,
            R.id.lessonsFragment to HomeFragment::class.java,
        )
        for ((item, fragment) in tabs) {
            activity.binding.bottomNavigation.selectedItemId = item
            // This wait's result is not asserted; the assertions below fail if it timed out.
            waitUntil { activity.supportFragmentManager.findFragmentByTag(fragment.name)?.isVisible == true }
            assertEquals(fragment.name, activity.activeFragmentTag)
            assertEquals(View.VISIBLE, activity.supportFragmentManager.findFragmentByTag(fragment.name)!!.requireView().visibility)
            // Exactly one entry means every other tab fragment is hidden or not yet added.
            assertEquals(listOf(fragment.name), activity.shownTabs(tabs.values))
        }

        // Recreated, as on a rotation: each tab is the restored one, once, and shows alone.
        val again = controller.recreate().get()
        for ((item, fragment) in tabs) {
            again.binding.bottomNavigation.selectedItemId = item
            waitUntil { again.shownTabs(tabs.values) == listOf(fragment.name) }
            assertEquals(listOf(fragment.name), again.shownTabs(tabs.values))
        }
        // Four fragments carrying tab tags means recreation added no duplicates.
        assertEquals(tabs.size, again.supportFragmentManager.fragments.count { it.tag in tabs.values.map { c -> c.name } })
        assertTrue(again.exercisesFragment.isAdded)
    }

    /**
     * Tags of the visible fragments whose tag is one of the tab class names, in fragment-manager
     * order.
     */
    private fun MainActivity.shownTabs(tabs: Collection<Class<*>>) =
        supportFragmentManager.fragments.filter { it.isVisible && tabs.any { c -> c.name == it.tag } }.map { it.tag }

    @Test
    fun deepLinkSelectsItsTab() {
        GlobalContext.get().get<PreferencesManager>().putBoolean2("key-onboarding-shown", true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.languageapp.example/wiki"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val activity = controller.get()
        waitUntil { activity.activeFragmentTag == WikiFragment::class.java.name }
        assertEquals(WikiFragment::class.java.name, activity.activeFragmentTag)

        // newIntent reaches the running instance, so the same activity must switch tabs.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.languageapp.example/decks")))
        waitUntil { activity.activeFragmentTag == FlashcardDecksFragment::class.java.name }
        assertEquals(FlashcardDecksFragment::class.java.name, activity.activeFragmentTag)
    }
}
