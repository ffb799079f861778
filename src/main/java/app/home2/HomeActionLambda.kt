/*
 * Routes a tap on a home-screen item to the screen for that item, with the behaviour picked by the
 * integer kind passed in at construction. Kinds 0 to 3 expect a deck group, a deck, an exercise
 * chapter and a badge, and any other kind expects a lesson. Each item is cast to the expected
 * type, so a mismatched kind and item throws ClassCastException. Premium decks, chapters and
 * lessons open the premium screen instead of their content when the user is not premium. Most
 * destinations go through the fragment's activityLauncher, so their results return to the
 * fragment's result handler.
 */
package app.home2

import android.content.Intent
import com.solvedor.android.R
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.data.model.Lesson
import com.solvedor.android.data.viewmodel.FlashcardDeckGroupViewModel
import com.solvedor.android.ui.badge.BadgesActivity
import com.solvedor.android.ui.flashcard.deck.list.FlashcardDecksListActivity
import com.solvedor.android.ui.lessons.lesson.LessonActivity
import com.google.android.material.snackbar.Snackbar
import app.viewmodel.BadgeItem
import app.viewmodel.ExerciseChapterViewModel
import app.exercises2.ExercisesIntents
import app.flashcard2.FlashcardDeckIntents
import c2.PremiumIntents

class HomeActionLambda(
    private val fragment: HomeFragment,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * The item is nullable, but every branch casts it to a non-null type, so a null item throws.
     */
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                val fragmentOfGroup = item as FlashcardDeckGroupViewModel
                val intent = Intent(fragment.requireContext(), FlashcardDecksListActivity::class.java)
                intent.putExtra("flashcardDeckGroup", fragmentOfGroup)
                fragment.activityLauncher.launch(intent)
            }
            1 -> {
                val fragmentOfDeck = item as FlashcardDeck
                // Premium gate: a premium deck with a non-premium user opens the premium screen
                // through plain startActivity and returns before the deck is launched. A
                // non-premium deck, or a premium user, falls through to the launch.
                if (fragmentOfDeck.premium) {
                    if (!fragment.getUserState().premium) {
                        if (!fragment.getUserState().premium) {
                            fragment.startActivity(PremiumIntents.createIntent(fragment.requireContext()))
                        }
                        return
                    }
                }
                fragment.activityLauncher.launch(
                    FlashcardDeckIntents.createIntent(fragment.requireContext(), fragmentOfDeck)
                )
            }
            2 -> {
                val fragmentOfChapter = item as ExerciseChapterViewModel
                // The same premium gate as for decks, keyed on the chapter's requiredPremium flag.
                // Only the chapter id is passed on to the exercises screen.
                if (fragmentOfChapter.requiredPremium) {
                    if (!fragment.getUserState().premium) {
                        if (!fragment.getUserState().premium) {
                            fragment.startActivity(PremiumIntents.createIntent(fragment.requireContext()))
                        }
                        return
                    }
                }
                fragment.activityLauncher.launch(
                    ExercisesIntents.createIntent(
                        fragment.requireContext(),
                        fragmentOfChapter.id
                    )
                )
            }
            3 -> {
                val fragmentOfBadge = item as BadgeItem
                val activity = fragment.requireActivity()
                val intent = Intent(activity, BadgesActivity::class.java).apply {
                    putExtra("extra-badge", fragmentOfBadge)
                }
                // The badge screen is started with plain startActivity rather than
                // activityLauncher, so its result never reaches the fragment's result handler.
                fragment.startActivity(intent)
            }
            else -> {
                val fragmentOfLesson = item as Lesson
                // A lesson that is not yet accessible is never opened, and none of the premium
                // checks run for it. It only shows a snackbar, and only while the fragment still
                // has a binding.
                if (!fragmentOfLesson.isLessonAccessible) {
                    val binding = fragment.binding
                    if (binding != null) {
                        val snackbarAnchor = binding.root
                        if (snackbarAnchor != null) {
                            // -1 is Snackbar.LENGTH_SHORT.
                            Snackbar.make(
                                snackbarAnchor,
                                fragment.getString(R.string.Learn_Label_CompletePreviousLessons),
                                -1
                            ).show()
                        }
                    }
                } else {
                    // The lesson premium gate only runs for accessible lessons. A locked premium
                    // lesson therefore shows the snackbar, not the premium screen.
                    if (fragmentOfLesson.premium) {
                        if (!fragment.getUserState().premium) {
                            if (!fragment.getUserState().premium) {
                                fragment.startActivity(PremiumIntents.createIntent(fragment.requireContext()))
                            }
                            return
                        }
                    }
                    val intent = Intent(fragment.requireContext(), LessonActivity::class.java)
                    intent.putExtra("extra-lesson", fragmentOfLesson)
                    fragment.activityLauncher.launch(intent)
                }
            }
        }
    }
}
