package app.login

import android.content.ComponentCallbacks
import addflashcard.ui.FlashcardRepository
import app.badges.AnalyticsTracker
import app.badges.BadgeManager
import app.badges.DrawableImageLoader
import app.badges.EmojiFormatter
import badges.LanguageManager
import badges.PreferencesManager
import badges.UserManager
import app.flashcard3.AddFlashcardDeckViewModel
import di.getKoin
import app.exercises2.ExercisesViewModel
import app.flashcard.DataPresenter
import app.flashcard2.ExerciseRepository
import app.register.RegisterPresenter
import app.review.GamificationUseCase
import app.audio.sound.SoundPlayer
import app.flashcard.summary.SummaryViewModel

/**
 * Resolves one dependency from the Koin container, selected by [tag].
 */
class KoinLazyResolver(val owner: ComponentCallbacks, val tag: Int) : () -> Any {

    /**
     * Resolution happens on every invoke, not at construction. A type with no definition in the
     * container therefore fails at this call. Several tags make identical requests, e.g. 2, 3, 6
     * and 26 all ask for DrawableImageLoader, so changing the type for one tag leaves the others
     * unchanged.
     */
    override fun invoke(): Any {
        return when (tag) {
            // Passing null for the qualifier and parameters asks for the unqualified definition
            // with no parameters. owner is used only to locate the container.
            0 -> getKoin(owner).get(null, LoginPresenter::class, null)
            1 -> getKoin(owner).get(null, RegisterPresenter::class, null)
            2 -> getKoin(owner).get(null, DrawableImageLoader::class, null)
            3 -> getKoin(owner).get(null, DrawableImageLoader::class, null)
            4 -> getKoin(owner).get(null, GamificationUseCase::class, null)
            5 -> getKoin(owner).get(null, SoundPlayer::class, null)
            6 -> getKoin(owner).get(null, DrawableImageLoader::class, null)
            7 -> getKoin(owner).get(null, LanguageManager::class, null)
            8 -> getKoin(owner).get(null, PreferencesManager::class, null)
            9 -> getKoin(owner).get(null, java.lang.Boolean::class, null)
            10 -> getKoin(owner).get(null, LanguageManager::class, null)
            11 -> getKoin(owner).get(null, AnalyticsTracker::class, null)
            12 -> getKoin(owner).get(null, BadgeManager::class, null)
            13 -> getKoin(owner).get(null, AnalyticsTracker::class, null)
            14 -> getKoin(owner).get(null, AnalyticsTracker::class, null)
            15 -> getKoin(owner).get(null, EmojiFormatter::class, null)
            16 -> getKoin(owner).get(null, ExercisesViewModel::class, null)
            17 -> getKoin(owner).get(null, SoundPlayer::class, null)
            18 -> getKoin(owner).get(null, UserManager::class, null)
            19 -> getKoin(owner).get(null, PreferencesManager::class, null)
            20 -> getKoin(owner).get(null, SummaryViewModel::class, null)
            21 -> getKoin(owner).get(null, UserManager::class, null)
            22 -> getKoin(owner).get(null, DataPresenter::class, null)
            23 -> getKoin(owner).get(null, FlashcardRepository::class, null)
            24 -> getKoin(owner).get(null, EmojiFormatter::class, null)
            25 -> getKoin(owner).get(null, LanguageManager::class, null)
            26 -> getKoin(owner).get(null, DrawableImageLoader::class, null)
            27 -> getKoin(owner).get(null, UserManager::class, null)
            // Any tag outside 0 to 28, negatives included, falls through to the else branch and
            // resolves AddFlashcardDeckViewModel.
            28 -> getKoin(owner).get(null, ExerciseRepository::class, null)
            else -> getKoin(owner).get(null, AddFlashcardDeckViewModel::class, null)
        }
    }
}
