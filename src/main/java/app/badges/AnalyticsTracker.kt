/*
 * Sends Firebase Analytics events for screens, lessons, flashcard decks and chapters. Each log
 * method fills a Bundle with event fields, then merges the shared context from buildBaseBundle:
 * time zone, app language, premium flag, lesson level, device type and device ids. The last step
 * hands the bundle to the FirebaseAnalytics instance. That instance is created once in init and
 * kept in the companion, so every tracker shares it.
 */
package app.badges

import android.os.Bundle
import com.solvedor.android.data.model.Chapter
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.data.model.Lesson
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import hc.hash
import java.util.TimeZone

class AnalyticsTracker(
    private val languageManager: LanguageManager,
    private val userManager: UserManager,
    private val preferencesManager: PreferencesManager,
    private val isTablet: Boolean
) {

    val firebaseAnalytics: FirebaseAnalytics

    /**
     * Reads the default time zone and the managers on each call, so the values reflect the state
     * at logging time. Calling getDeviceUuid may create and store the device UUID on first use.
     */
    fun buildBaseBundle(screenClass: String): Bundle {
        val timeZone = TimeZone.getDefault()
        return Bundle().apply {
            putString("screen_class", screenClass)
            putString("region", timeZone.id)
            putString("abbreviation", timeZone.getDisplayName(false, TimeZone.SHORT))
            // rawOffset leaves out daylight saving, so a zone one hour ahead of GMT gives 3600 all
            // year.
            putInt("seconds_from_gmt", timeZone.rawOffset / 1000)
            putString("learn_language", "de")
            putString("app_language", languageManager.getAppLanguageCode())
            putBoolean("has_premium", userManager.premium)
            putString("lesson_level", preferencesManager.getString("key-current-lesson-level", LanguageLevel.BEGINNER.levelName))
            putString("device_type", if (isTablet) "tablet" else "phone")
            putString("platform", "android")
            putString("version", "1.0.12")
            putString("pseudo_device_id", userManager.getDeviceUuid().toString().hash())
            putString("device_id", userManager.getDeviceUuid().toString())
            // getUserId parses the stored id, so the pseudo user id is added only when an id
            // exists.
            if (userManager.hasUserId()) {
                putString("pseudo_user_id", userManager.getUserId().toString().hash())
            }
        }
    }

    fun logScreenView(screenName: String, screenClass: String) {
        val bundle = Bundle().apply {
            putString("screen_name", screenName)
            // putAll runs last, so a base key would overwrite an event key of the same name. No
            // key set here clashes with the base keys.
            putAll(buildBaseBundle(screenClass))
        }
        firebaseAnalytics.logEvent("screen_view", bundle)
    }

    /**
     * A finished lesson adds elapsed time and exercise counts and logs "lesson_finished".
     * Otherwise only the lesson identity goes out, as "lesson_started".
     */
    fun logLesson(lesson: Lesson, didFinish: Boolean, startingTime: Long?, totalExercises: Int, correctExercises: Int) {
        val bundle = Bundle().apply {
            putString("key", lesson.key)
            putString("in_lang_name", lesson.inLangHeading)
            putString("in_lang", lesson.inLangSymbol)
            putString("out_lang", lesson.outLangSymbol)
            putString("level", lesson.level.levelName)
            if (didFinish) {
                putInt("time_elapsed_sec", elapsedSeconds(startingTime))
                putInt("number_of_exercises", totalExercises)
                putInt("number_of_correctly_solved_exercises", correctExercises)
            }
            putAll(buildBaseBundle("LessonActivity"))
        }
        val eventName = if (didFinish) "lesson_finished" else "lesson_started"
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun logFlashcardDeck(
        flashcardDeck: FlashcardDeck,
        didFinish: Boolean,
        startingTime: Long?,
        totalCards: Int,
        correctCards: Int,
        screenClass: String
    ) {
        val bundle = Bundle().apply {
            putString("flashcard_deck_id", flashcardDeck.id.toString())
            putString("flashcard_deck_in_lang_name", flashcardDeck.inLangName)
            putString("flashcard_deck_out_lang", flashcardDeck.outLangSymbol)
            // A deck without a level stores a null string under "level".
            putString("level", flashcardDeck.level?.levelName)
            putString("key", flashcardDeck.key)
            putString("learning_category", "flashcardDeckCards")
            if (didFinish) {
                putInt("time_elapsed_sec", elapsedSeconds(startingTime))
                putInt("number_of_flashcards", totalCards)
                putInt("number_of_mastered_flashcards", correctCards)
            }
            putAll(buildBaseBundle(screenClass))
        }
        // The event name is the same whether or not the deck was finished. didFinish only adds the
        // time and card counts.
        firebaseAnalytics.logEvent("flashcard_deck_learn_cards_screen", bundle)
    }

    fun logChapter(chapter: Chapter, didFinish: Boolean, startingTime: Long, screenClass: String) {
        val bundle = Bundle().apply {
            putString("ref", chapter.ref)
            putString("in_lang_name", chapter.inLangHeading)
            putString("in_lang", "de")
            putString("out_lang", languageManager.getAppLanguageCode())
            // Unlike the lesson and deck events, elapsed time is sent for both chapter outcomes.
            putInt("time_elapsed_sec", elapsedSeconds(startingTime))
            putAll(buildBaseBundle(screenClass))
        }
        val eventName = if (didFinish) "wiki_chapter_read" else "wiki_chapter_scrolled_to_bottom"
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun logScreenEvent(screenName: String, screenClass: String) {
        val bundle = Bundle().apply {
            putString("screen_name", screenName)
            putAll(buildBaseBundle(screenClass))
        }
        firebaseAnalytics.logEvent("screen_view", bundle)
    }

    companion object {
        private var cachedAnalytics: FirebaseAnalytics? = null
        private val analyticsLock = Any()

        /**
         * Start 12_500 ms ago gives 12, because integer division drops the fraction. A null start
         * counts from 0.
         */
        private fun elapsedSeconds(startingTime: Long?): Int =
            ((System.currentTimeMillis() - (startingTime ?: 0L)) / 1000).toInt()
    }
    init {
        // Shared FirebaseAnalytics instance, created once under a lock
        if (cachedAnalytics == null) {
            synchronized(analyticsLock) {
                if (cachedAnalytics == null) {
                    val firebaseApp = FirebaseApp.getInstance()
                    cachedAnalytics = FirebaseAnalytics.getInstance(firebaseApp.applicationContext)
                }
            }
        }
        firebaseAnalytics = cachedAnalytics!!
    }
}
