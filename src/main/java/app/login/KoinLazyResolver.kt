/*
 * Acts as a no-argument function that looks up one dependency in the Koin container reachable
 * through owner, with the type picked by the integer tag. Every call asks Koin again. Whether that
 * returns a shared instance or a new one depends on how the type is declared in the Koin modules.
 * The result is typed Any, so each caller casts it to the type its tag selects.
 */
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
import org.koin.android.ext.android.getKoin
import app.exercises2.ExercisesViewModel
import app.flashcard.DataPresenter
import app.register.RegisterPresenter
import app.review.GamificationUseCase
import app.audio.sound.SoundPlayer
import app.flashcard.summary.SummaryViewModel

/**
 * Resolves one dependency from the Koin container, selected by [tag].
 */
class KoinLazyResolver(val owner: ComponentCallbacks, val tag: Int) : () -> Any {

    /**
     * Several tags lead to the same type: for example 2, 3, 6 and 26 all resolve
     * DrawableImageLoader, and 7, 10 and 25 resolve LanguageManager, so changing one tag's type
     * leaves the others unaffected.
     */
    override fun invoke(): Any {
        // Koin throws if the selected type has no definition, so every tag in use needs a matching
        // module entry.
        return when (tag) {
            // The two nulls are the qualifier and the parameters, so the unnamed default
            // definition of each type is returned, with no injection parameters.
            0 -> owner.getKoin().get(LoginPresenter::class, null, null)
            1 -> owner.getKoin().get(RegisterPresenter::class, null, null)
            2 -> owner.getKoin().get(DrawableImageLoader::class, null, null)
            3 -> owner.getKoin().get(DrawableImageLoader::class, null, null)
            4 -> owner.getKoin().get(GamificationUseCase::class, null, null)
            5 -> owner.getKoin().get(SoundPlayer::class, null, null)
            6 -> owner.getKoin().get(DrawableImageLoader::class, null, null)
            7 -> owner.getKoin().get(LanguageManager::class, null, null)
            8 -> owner.getKoin().get(PreferencesManager::class, null, null)
            // Tag 9 resolves a Boolean value rather than a service; the caller receives it as Any
            // and must cast it.
            9 -> owner.getKoin().get(java.lang.Boolean::class, null, null)
            10 -> owner.getKoin().get(LanguageManager::class, null, null)
            11 -> owner.getKoin().get(AnalyticsTracker::class, null, null)
            12 -> owner.getKoin().get(BadgeManager::class, null, null)
            13 -> owner.getKoin().get(AnalyticsTracker::class, null, null)
            14 -> owner.getKoin().get(AnalyticsTracker::class, null, null)
            15 -> owner.getKoin().get(EmojiFormatter::class, null, null)
            16 -> owner.getKoin().get(ExercisesViewModel::class, null, null)
            17 -> owner.getKoin().get(SoundPlayer::class, null, null)
            18 -> owner.getKoin().get(UserManager::class, null, null)
            19 -> owner.getKoin().get(PreferencesManager::class, null, null)
            20 -> owner.getKoin().get(SummaryViewModel::class, null, null)
            21 -> owner.getKoin().get(UserManager::class, null, null)
            22 -> owner.getKoin().get(DataPresenter::class, null, null)
            23 -> owner.getKoin().get(FlashcardRepository::class, null, null)
            24 -> owner.getKoin().get(EmojiFormatter::class, null, null)
            25 -> owner.getKoin().get(LanguageManager::class, null, null)
            26 -> owner.getKoin().get(DrawableImageLoader::class, null, null)
            27 -> owner.getKoin().get(UserManager::class, null, null)
            // Any tag outside 0 to 27, negatives included, falls through to the else branch and
            // resolves AddFlashcardDeckViewModel.
            else -> owner.getKoin().get(AddFlashcardDeckViewModel::class, null, null)
        }
    }
}
