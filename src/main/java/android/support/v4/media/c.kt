/*
 * Acts as one callback type whose behaviour is picked by the integer c and applied to the target
 * object m, serving as an Rx function, an Rx consumer or a parcel handler. apply sends upload
 * responses (c 0 and 1) to b and turns flashcard groups (2), chapter JSON (3) and
 * submitted-exercise DTOs (4) into results. For c 5 to 7, apply passes an argument array to a,
 * which combines several responses. For any other c, apply hands the value to a zipper. accept
 * either replaces a language list or pushes a subscription change out to fragments.
 */
package android.support.v4.media

import android.os.Parcel
import app.badges.BadgeManager
import app.badges.LanguageManager
import app.badges.PrimaryBadgeSortKey
import app.badges.SecondaryBadgeSortKey
import api.response.GamificationMetricsResponse
import app.home2.LessonsSyncPresenter
import json.JsonParser
import app.navigation.NavigationView
import app.navigation2.UserSettingsUseCase
import app.rx.Consumer
import app.rx.RxBiFunction
import app.rx.RxFunction
import app.viewmodel.ChapterExerciseState
import app.viewmodel.GroupViewModel
import app.home2.ExerciseSetComparator
import app.wiki.WikiViewModel
import app.zip.ZipSource
import com.solvedor.android.data.database.exercise.SubmittedExercisesDto
import com.solvedor.android.data.model.Chapter
import com.solvedor.android.data.model.ChapterGroup
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.data.model.FlashcardDeckGroup
import com.solvedor.android.data.model.FlashcardItem
import com.solvedor.android.data.model.Language
import com.solvedor.android.data.model.SubmittedExerciseSet
import com.solvedor.android.network.response.BadgesGroupsResponse
import com.solvedor.android.network.response.BadgesResponse
import com.solvedor.android.network.response.EarnedBadgesResponse
import com.solvedor.android.network.response.ExerciseSetsResponse
import com.solvedor.android.network.response.SubmittedExerciseSetResponse
import com.solvedor.android.network.response.SubscriptionsResponse
import com.solvedor.android.network.response.UploadResponse
import com.solvedor.android.ui.main.MainActivity
import org.json.JSONObject
import java.util.Objects
import ui.base.VisibilityAware

/**
 * Shared callback whose behaviour for the target [m] is chosen by [c].
 */
open class c(
    @JvmField val m: Any?,
    @JvmField val c: Int,
) : s_2, RxFunction<Any, Any>, Consumer<Any> {

    /**
     * Combines the array of upstream results by c. For 5 it forwards to the two-argument function
     * in m, for 6 it builds chapter and exercise state, and for any other value (7 in practice) it
     * builds badge view models. Each branch checks the array length first and throws
     * IllegalArgumentException on a mismatch.
     */
    open fun a(os: Array<Any?>): Any {
        when (c) {
            5 -> {
                if (os.size != 2) throw java.lang.IllegalArgumentException("Array of size 2 expected but got " + os.size)
                // The !! operators turn a null element into a NullPointerException rather than
                // passing null through.
                return (m as RxBiFunction<Any, Any, Any>).apply(os[0]!!, os[1]!!)
            }
            6 -> {
                if (os.size != 3) throw java.lang.IllegalArgumentException("Array of size 3 expected but got " + os.size)

                val chaptersGroups = os[0] as List<ChapterGroup>
                val exerciseSets = os[1] as ExerciseSetsResponse
                val submittedExerciseSets = os[2] as SubmittedExerciseSetResponse

                // Disabled sets are dropped before sorting, so they never appear in the state.
                val sortedExerciseSets = exerciseSets.entities
                                .filter { it.enabled }
                                .sortedWith(ExerciseSetComparator())

                // Marks each remaining set done when any submission has its id, changing the
                // response objects in place; e.g. sets 1 and 2 with one submission for 2 leave
                // only set 2 done; the search is linear, so the cost is sets times submissions.
                sortedExerciseSets.forEach { exerciseSet ->
                    val submitted = submittedExerciseSets.entities.firstOrNull {
                        exerciseSet.id == it.exerciseSetId
                    }
                    exerciseSet.isExerciseDone = submitted != null
                }
                return ChapterExerciseState(chaptersGroups, sortedExerciseSets)
            }
            else -> {
                if (os.size != 4) throw java.lang.IllegalArgumentException("Array of size 4 expected but got " + os.size)

                val badgesResponse = os[0] as BadgesResponse
                val earnedBadgesResponse = os[1] as EarnedBadgesResponse
                val badgesGroupsResponse = os[2] as BadgesGroupsResponse
                val gamificationMetricsResponse = os[3] as GamificationMetricsResponse

                val state = m as BadgeManager
                val language = state.languageManager.getTranslationLanguageCode()
                // Metrics are replaced only when the response has some, so an empty response keeps
                // the previous metrics.
                if (gamificationMetricsResponse.metrics.isNotEmpty()) {
                    state.metrics.apply {
                        clear()
                        addAll(gamificationMetricsResponse.metrics)
                    }
                }
                // The manager's badge lists are cleared and refilled on every call, so each call
                // gives only the latest responses' data.
                val badges = state.badges
                badges.clear()
                val badgeViewModels = state.earnedBadges
                badgeViewModels.clear()

                badgesResponse.entities
                    .filter { it.enabled && !it.newImageUri.isNullOrEmpty() }
                    .forEach { badge ->
                        val groupId = badge.groupId
                        val group = badgesGroupsResponse.entities.firstOrNull { it.id == groupId }
                        // A badge whose group id matches no group gets a disabled placeholder and
                        // is skipped below; a group with no translation for the language gets an
                        // empty name.
                        val groupViewModel = if (group != null) {
                            GroupViewModel(group.translations?.get(language)?.name ?: "", group.order, group.enabled)
                        } else {
                            GroupViewModel("", 0, false)
                        }
                        if (groupViewModel.enabled) {
                            badges.add(badge)
                            val badgeId = badge.id
                            // A badge counts as earned when any earned entry carries its id.
                            val earned = earnedBadgesResponse.entities.firstOrNull { it.badgeId == badgeId }
                            badgeViewModels.add(
                                badge.toBadgeViewModel(earned != null, groupViewModel.groupName, groupViewModel.groupOrder, language)
                            )
                        }
                    }
                // Sorts by the primary key, with the secondary key breaking ties.
                badgeViewModels.sortWith(compareBy(PrimaryBadgeSortKey, SecondaryBadgeSortKey))
                // Returns a new list, so callers do not hold the manager's own earnedBadges list.
                return badgeViewModels.toMutableList()
            }
        }
    }

    /**
     * Dispatches on c. Every case from 0 to 7 returns inside the when, so only other values reach
     * the zipper path at the end.
     */
    override fun apply(`object`: Any): Any {
        when (c) {
            0 -> {
                b(`object` as UploadResponse)
                return Unit
            }
            1 -> {
                b(`object` as UploadResponse)
                return Unit
            }
            2 -> {
                val deckGroups = `object` as List<FlashcardDeckGroup>
                val lessonsSyncPresenter = m as LessonsSyncPresenter
                // first throws NoSuchElementException when no group has the name new_arrivals; the
                // found group is stored on the presenter before decks are requested.
                val deckGroup = deckGroups.first { it.normalizedName == "new_arrivals" }
                lessonsSyncPresenter.currentDeckGroup = deckGroup

                val language = lessonsSyncPresenter.languageManager.getCompositeLanguageKey(null)

                // Returns whatever getFlashcardDecks returns, so this mapping chains the deck
                // request after the group lookup.
                return lessonsSyncPresenter.flashcardsService.getFlashcardDecks("new-arrivals", language)
            }
            3 -> {
                // A null or empty string yields an empty list before m is touched.
                val chaptersString = `object` as String?

                if (chaptersString.isNullOrEmpty()) return emptyList<ChapterGroup>()

                val wikiViewModel = m as WikiViewModel
                val language = wikiViewModel.languageManager.getTranslationLanguageCode()
                val parser = JsonParser()

                val chapterGroups = mutableListOf<ChapterGroup>()

                // Each top-level key becomes one group, named from its chapter_group_name
                // translation or, failing that, the key itself; e.g. key algebra with no entry for
                // the language gives the name algebra.
                val json = JSONObject(chaptersString)
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val chapters = mutableListOf<Chapter>()
                    val jsonData = json.getJSONObject(key)
                    val translationsWrapper = jsonData.getJSONObject("chapter_group_name")
                    val name = translationsWrapper.optString(language, key)
                    val jsonChapters = jsonData.getJSONArray("chapters")
                    for (i in 0 until jsonChapters.length()) {
                        val jsonChapter = jsonChapters.getJSONObject(i)
                        chapters.add(parser.fromJson(Chapter::class.java, jsonChapter.toString()))
                    }
                    // The group position comes from its first chapter, or 0 for a group with no
                    // chapters.
                    val position = if (chapters.isNotEmpty()) chapters[0].groupPosition else 0
                    chapterGroups.add(ChapterGroup(name, chapters, position))
                }
                return chapterGroups
            }
            4 -> {
                val dto = `object` as List<SubmittedExercisesDto>
                // Appends to the list held in m and wraps that same list, so repeated calls build
                // up entries.
                return (m as MutableList<SubmittedExerciseSet>).run {
                    dto.forEach { add(it.submittedExerciseSet) }
                    SubmittedExerciseSetResponse(this)
                }
            }
            // For c 7, a falls into its badge branch.
            5 -> return a(`object` as Array<Any?>)
            6 -> return a(`object` as Array<Any?>)
            7 -> return a(`object` as Array<Any?>)
        }
        // Wraps the single value in a one-element array for the zipper; a null result throws
        // NullPointerException with the given message.
        val zipped = ((m as ZipSource).zipper as RxFunction<Any?, Any?>).apply(arrayOf<Any?>(`object`))
        return Objects.requireNonNull(zipped, "The zipper returned a null value")!!
    }

    override fun accept(t: Any) {
        when (c) {
            0 -> {
                val languages = t as List<Language>
                val manager = m as LanguageManager
                // Replaces the manager's list contents in place rather than swapping the list.
                manager.languages.apply {
                    clear()
                    addAll(languages)
                }
            }
            else -> {
                val response = t as SubscriptionsResponse
                val useCase = m as UserSettingsUseCase
                useCase.userManager.updateSubscription(response)
                // With no view, only the user manager is updated; a view that is not a
                // MainActivity throws ClassCastException.
                val view = useCase.view as NavigationView?
                if (view != null) {
                    val activity = view as MainActivity
                    activity.supportFragmentManager.fragments.forEach { fragment ->
                        (fragment as? VisibilityAware)?.setPremium(activity.preferences.premium)
                    }
                }
            }
        }
    }

    /**
     * Copies the uploaded image URI onto a flashcard item when c is 0, otherwise onto a deck.
     */
    open fun b(response: UploadResponse) {
        when (c) {
            0 -> {
                val item = m as FlashcardItem
                item.imageUri = response.imageUri
            }
            else -> {
                val deck = m as FlashcardDeck
                deck.imageUri = response.imageUri
            }
        }
    }

    /**
     * Rewinds the parcel to the start, reads a MediaItem and discards it, then recycles the
     * parcel, so the parcel must not be used afterwards; a null parcel is ignored.
     */
    override fun c(parcel: Parcel?) {
        if (parcel != null) {
            parcel.setDataPosition(0)
            MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel)
            parcel.recycle()
        }
    }
}
