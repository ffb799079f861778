/*
 * Drives the home screen's loading states from Rx callbacks, with the constructor's type choosing
 * which event one instance handles. Instances that get a Disposable fade in a section's shimmer
 * placeholder. Success instances render badges, the flashcard deck group or recommended exercises
 * into the HomeFragment. Throwable instances stop the shimmer and, for some sections, hide
 * content. Every branch reaches the UI through presenter.view cast to HomeFragment and skips all
 * UI work when the view is null. Each branch casts t to the payload it expects, so wiring an
 * instance to the wrong stream throws ClassCastException.
 */
package app.home2

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.BadgeItem
import app.databinding.SectionListBinding
import app.flashcard.ui2.FlashcardDeckGroupViewHolder
import app.viewmodel.ExerciseChapterViewModel
import app.viewmodel.ExerciseGroupViewModel
import com.solvedor.android.R
import com.solvedor.android.data.model.ExerciseSet
import com.solvedor.android.data.viewmodel.FlashcardDeckGroupViewModel
import com.solvedor.android.network.response.FlashcardDecksResponse
import com.facebook.shimmer.ShimmerFrameLayout
import exercises.ui.ExerciseGroupViewHolder
import extensions.fadeIn
import extensions.fadeOut
import java.util.UUID
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * presenter supplies the view, lastSyncTime, currentDeckGroup and languageManager; type is fixed
 * per instance and only selects the branch in accept.
 */
class HomeLoadObserver(
    private val presenter: LessonsSyncPresenter,
    private val type: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        // Types 0 to 10 are matched explicitly; any other value falls to the exercises error
        // branch and must receive a Throwable.
        when (type) {
            0 -> {
                (t as Number).toLong()
                // The payload only has to be a Number; the stored time comes from the system
                // clock, not from t.
                presenter.lastSyncTime = System.currentTimeMillis()
                presenter.view?.let {
                    it as HomeFragment
                    it.refreshCard()
                }
            }
            1 -> {
                // The payload is the subscription handle, only cast here; the badges list and
                // message fade out while the placeholder shimmer fades in and starts.
                t as Disposable

                presenter.view?.let {
                    it as HomeFragment
                    // The badges container exposes its views under generic types, so each is cast
                    // to its concrete widget; a layout with other widget types would throw here.
                    it.binding?.let { binding ->
                        binding.badges?.let { container ->
                            (container.closeView as RecyclerView).fadeOut()
                            (container.messageView as TextView).fadeOut()
                            (container.extraView as ShimmerFrameLayout).fadeIn()
                            (container.extraView as ShimmerFrameLayout).startShimmer()
                        }
                    }
                }
            }
            2 -> {
                val list = (t as List<BadgeItem>)

                presenter.view?.let {
                    it as HomeFragment
                    it.binding?.let { binding ->
                        (binding.badges.extraView as ShimmerFrameLayout).fadeOut()
                        (binding.badges.extraView as ShimmerFrameLayout).stopShimmer()
                    }
                    // showBadges runs whenever the view exists, even if binding is null and the
                    // shimmer could not be stopped.
                    it.showBadges(list)
                }
            }
            3 -> {
                val throwable = (t as Throwable)

                presenter.view?.let {
                    it as HomeFragment
                    // The error path stops the shimmer but does not fade the list or message back
                    // in, so they stay as the subscribe branch left them.
                    it.binding?.let { binding ->
                        (binding.badges.extraView as ShimmerFrameLayout).fadeOut()
                        (binding.badges.extraView as ShimmerFrameLayout).stopShimmer()
                    }
                }

                throwable.stackTraceToString()
            }
            4 -> {
                t as Disposable
                presenter.view?.let {
                    it as HomeFragment
                    it.binding?.let { binding ->
                        binding.lessonsShimmer.apply {
                            // Fading in before starting keeps the shimmer visible while it
                            // animates.
                            fadeIn()
                            startShimmer()
                        }
                    }
                }
            }
            5 -> {
                val throwable = (t as Throwable)

                presenter.view?.let {
                    it as HomeFragment
                    it.binding?.let { binding ->
                        binding.lessonsShimmer.apply {
                            fadeOut()
                            stopShimmer()
                        }
                    }
                    // Each step of this chain is null-safe, so a missing binding, dialog or layout
                    // just skips the fade.
                    it.binding?.messageDialog?.constraintLayout?.fadeOut()
                }
                throwable.message
            }
            6 -> {
                t as Disposable
                presenter.view?.let {
                    it as HomeFragment
                    it.binding?.let { binding ->
                        binding.flashcardsShimmer.apply {
                            fadeIn()
                            startShimmer()
                        }
                    }
                }
            }
            7 -> {
                val flashcardsResponse = (t as FlashcardDecksResponse)
                // With no current deck group, a random UUID and an empty name are used. Decks are
                // kept only if enabled, sorted by name and then by order; since sortedWith is
                // stable, decks of equal order stay in name order, e.g. order 1 decks named B and
                // A come out A, B.
                val flashcardsDeckGroup = FlashcardDeckGroupViewModel(
                    id = presenter.currentDeckGroup?.id ?: UUID.randomUUID(),
                    name = presenter.currentDeckGroup?.translations?.let {
                        // The name is the translation for the current language code; a missing
                        // translation map or a missing language entry both give an empty string.
                        it[presenter.languageManager.getTranslationLanguageCode()]?.name.orEmpty()
                    }.orEmpty(),
                    flashcardDecks = flashcardsResponse.entities
                        .filter { it.enabled }
                        .sortedWith(DeckNameComparator())
                        .sortedWith(DeckOrderComparator())
                        .map {
                            // Every deck in this group is flagged global before it is bound.
                            it.isGlobal = true
                            it
                        }.toMutableList()
                )

                presenter.view?.let {
                    it as HomeFragment
                    // Clearing the container first stops repeated emissions from stacking several
                    // deck group rows.
                    it.binding?.flashcardsSection?.rootLayout?.removeAllViews()
                    // The view is inflated without attaching and then added by hand, which needs
                    // binding and flashcardsSection to be non-null. The click callbacks open the
                    // deck group (kind 0) or the deck (kind 1).
                    FlashcardDeckGroupViewHolder(
                        SectionListBinding.bindFlashcards(
                            LayoutInflater.from(it.context).inflate(
                                R.layout.item_list_flashcard_deck_group,
                                it.binding?.flashcardsSection?.rootLayout,
                                false
                            ).apply {
                                it.binding?.flashcardsSection?.rootLayout!!.addView(this)
                            }
                        )
                    ).bind(
                        flashcardsDeckGroup,
                        it.getUserState(),
                        HomeActionLambda(it, 0),
                        HomeActionLambda(it, 1)
                    )
                    // The section fades in only after the holder is bound, and then the shimmer is
                    // faded out and stopped.
                    it.binding?.flashcardsSection?.rootLayout?.fadeIn()
                    it.binding?.let { binding ->
                        binding.flashcardsShimmer.apply {
                            fadeOut()
                            stopShimmer()
                        }
                    }
                }
            }
            8 -> {
                val throwable = (t as Throwable)

                presenter.view?.let {
                    it as HomeFragment
                    it.binding?.let { binding ->
                        binding.flashcardsShimmer.apply {
                            fadeOut()
                            stopShimmer()
                        }
                    }
                }

                throwable.stackTraceToString()
            }
            9 -> {
                t as Disposable
                presenter.view?.let {
                    it as HomeFragment
                    it.binding?.let { binding ->
                        binding.recommendedExercisesShimmer.apply {
                            fadeIn()
                            startShimmer()
                        }
                    }
                }
            }
            10 -> {
                // Only sets not marked done are shown; for example 5 sets with 2 done give 3 rows.
                val list = (t as List<ExerciseSet>).filter { !it.isExerciseDone }
                presenter.view?.let {
                    it as HomeFragment
                    if (list.isNotEmpty()) {
                        val exerciseSet = ExerciseGroupViewModel(
                            null,
                            exercises = list.mapTo(ArrayList()) {
                                // Missing text fields become empty strings and missing skill
                                // properties become 0f, so the view model never holds nulls for
                                // them.
                                ExerciseChapterViewModel(
                                    chapterRef = it.chapterRef.orEmpty(),
                                    id = it.id,
                                    key = it.key.orEmpty(),
                                    inLangHeading = it.inLangHeading.orEmpty(),
                                    description = it.outLangDescription.orEmpty(),
                                    tags = it.tags.orEmpty().mapNotNull {
                                        // Each tag contributes only its translation for the
                                        // current language; tags without one are dropped by
                                        // mapNotNull and the rest are joined with " ● ", so two
                                        // tags give "A ● B".
                                        it.translations?.get(presenter.languageManager.getTranslationLanguageCode())
                                    }.joinToString(" ● "),
                                    level = it.level,
                                    listening = it.properties?.listening ?: 0f,
                                    speaking = it.properties?.speaking ?: 0f,
                                    writing = it.properties?.writing ?: 0f,
                                    choosing = it.properties?.choosing ?: 0f,
                                    matching = it.properties?.matching ?: 0f,
                                    requiredPremium = it.premium,
                                    isDone = it.isExerciseDone
                                )
                            }
                        )
                        // Like the flashcards branch, the container is emptied before the new row
                        // is inflated and added.
                        it.binding?.exercisesSection?.rootLayout?.removeAllViews()
                        // The holder is kept on the fragment as its exercisesHolder.
                        it.exercisesHolder = ExerciseGroupViewHolder(
                            SectionListBinding.bindExercises(
                                LayoutInflater.from(it.context).inflate(
                                    R.layout.item_list_exercises_level,
                                    it.binding?.exercisesSection?.rootLayout,
                                    false
                                ).apply {
                                    it.binding?.exercisesSection?.rootLayout!!.addView(this)
                                }
                            )
                        ).apply {
                            bind(
                                exerciseSet,
                                it.getUserState(),
                                {},
                                // Only the item callback acts: it opens the exercise set (kind 2).
                                HomeActionLambda(it, 2)
                            )
                        }
                        it.binding?.exercisesSection?.rootLayout?.fadeIn()
                    } else {
                        // When every set is done the section is hidden instead of showing an empty
                        // group.
                        it.hideSection()
                    }
                    // The shimmer is hidden on both the filled and the empty path.
                    it.hideExercisesShimmer()
                }
            }
            else -> {
                val throwable = (t as Throwable)

                presenter.view?.let {
                    (it as HomeFragment).apply {
                        // On error the exercises shimmer and section are both hidden, the same end
                        // state as an empty list.
                        hideExercisesShimmer()
                        hideSection()
                    }
                }

                throwable.message
            }
        }
    }
}
