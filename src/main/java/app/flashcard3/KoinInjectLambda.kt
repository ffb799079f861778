/*
 * Resolves a dependency from Koin for the given component, mapping each kind number to a class and
 * returning what Koin gives for that class. Several kinds map to the same class, such as
 * UserManager and SoundPlayer. Any kind above 28 or below 0 resolves GapViewHolder. The lookup
 * runs only when invoke is called, not when the object is built.
 */
package app.flashcard3

import android.content.ComponentCallbacks
import app.audio.sound.SoundPlayer
import app.badges.DrawableImageLoader
import app.badges.EmojiFormatter
import app.exercise.ui.GapViewHolder
import app.badges.LanguageManager
import app.badges.PreferencesManager
import app.badges.UserManager
import app.flashcard4.FlashcardRepository
import app.home2.LessonsSyncPresenter
import app.lessons.LessonsPresenter
import app.navigation2.UserSettingsUseCase
import app.badges.BadgePercentageComparator
import lesson.LessonViewModel
import app.exercise.ui.ArrayViewHolder
import org.koin.android.ext.android.getKoin
import ui.flashcard.summary.FlashcardSummaryPresenter

class KoinInjectLambda(val objClass: ComponentCallbacks, val kind: Int):Function0<Any?> {
	override fun invoke():Any? =
		objClass.getKoin().get<Any?>(when (kind) {
			0->EmojiFormatter::class
			1->LanguageManager::class
			2->DrawableImageLoader::class
			3->FlashcardRepository::class
			4->SoundPlayer::class
			5->UserManager::class
			6->FlashcardSummaryPresenter::class
			7->UserManager::class
			8->SoundPlayer::class
			// Kinds 9 and 22 both look up the Koin application itself.
			9->org.koin.core.KoinApplication::class
			10->LessonsSyncPresenter::class
			11->DrawableImageLoader::class
			12->UserManager::class
			13->BadgePercentageComparator::class
			14->DrawableImageLoader::class
			15->LanguageManager::class
			16->PreferencesManager::class
			17->LessonsPresenter::class
			18->UserManager::class
			19->ArrayViewHolder::class
			20->SoundPlayer::class
			21->UserManager::class
			22->org.koin.core.KoinApplication::class
			23->LessonViewModel::class
			24->SoundPlayer::class
			25->PreferencesManager::class
			26->UserManager::class
			27->UserSettingsUseCase::class
			28->UserManager::class
			else->GapViewHolder::class
		}, null, null)
}
