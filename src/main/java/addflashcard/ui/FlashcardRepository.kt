/*
 * Gathers flashcard network calls and the local database write behind one presenter.
 * createFlashcard and updateFlashcard only return scheduled Singles, so the caller decides when
 * they run. saveFlashcard and execute subscribe at once and add their disposables to the inherited
 * disposables collection. Their subscribe, success and error events go to FlashcardCallback and
 * FlashcardActionRunnable instances that receive this repository and a mode number.
 */
package addflashcard.ui

import extensions.DisposableUtils

import com.solvedor.android.AppDatabase
import com.solvedor.android.data.database.flashcard.FlashcardDto
import com.solvedor.android.data.model.Flashcard

import app.badges.UserManager

import app.data.local.QueryTask

import app.flashcard.FlashcardActionRunnable

import app.network.api.UploadApi
import app.network.api.UsersApi

import api.request.FlashcardRequest

import io.reactivex.rxjava3.core.Completable

import utils.RxUtils

import ui.base.BasePresenter

import java.util.Date
import java.util.UUID
import io.reactivex.rxjava3.core.Single

class FlashcardRepository(
    val usersService: UsersApi,
    val uploadsService: UploadApi,
    val userManager: UserManager,
    val appDatabase: AppDatabase
): BasePresenter() {
    var flashcard: Flashcard? = null

    fun createFlashcard(flashcard: Flashcard): Single<Flashcard> {
        // A missing createdAt becomes the current time, and the owner sent is always the signed-in
        // user id rather than flashcard.ownerId.
        val request = FlashcardRequest(
            flashcard.id,
            flashcard.flashcardDeckId,
            flashcard.inLangSymbol, flashcard.inLangLocale,
            flashcard.outLangSymbol, flashcard.outLangLocale,
            flashcard.createdAt ?: Date(),
            flashcard.updatedAt,
            userManager.getUserId(),
            flashcard.items
        )

        return RxUtils.applySchedulers(usersService
            .createFlashcard(userManager.getUserId(), flashcard.flashcardDeckId, request))
    }

    fun saveFlashcard(flashcard: Flashcard) {
        // A null flashcardId gets a fresh random UUID, and missing timestamps default to now, so
        // the stored row always carries both dates.
        val queryTask = QueryTask(
            6,
            appDatabase.flashcardDao(),
            FlashcardDto(
                flashcard.flashcardId ?: UUID.randomUUID(),
                flashcard.id,
                flashcard.flashcardDeckId,
                flashcard.createdAt ?: Date(),
                flashcard.updatedAt ?: Date(),
                flashcard.inLangSymbol,
                flashcard.outLangSymbol,
                flashcard.items, flashcard.ownerId, flashcard.languageLevel))

        // fromCallable defers the query until subscription. Callback mode 1 fires on subscribe,
        // completion goes to FlashcardActionRunnable mode 1, and errors go to callback mode 2.
        val completable = RxUtils.applyCompletableSchedulers(Completable.fromCallable(queryTask))
            .doOnSubscribe(FlashcardCallback(this, 1))
        val observer = completable.subscribe(
            FlashcardActionRunnable(this, flashcard, 1),
            FlashcardCallback(this, 2)
        )
        DisposableUtils.addTo(observer, disposables)
    }

    fun updateFlashcard(flashcard: Flashcard): Single<Flashcard> {
        return RxUtils.applySchedulers(usersService.updateFlashcard(
            userManager.getUserId(),
            flashcard.flashcardDeckId,
            flashcard.id,
            flashcard))
    }

    /**
     * Subscribes to any Single right away. Callback modes 3, 4 and 5 receive the subscribe,
     * success and error events, and nothing is returned to the caller.
     */
    fun <T : Any> execute(source: Single<T>) {
        val single = RxUtils.applySchedulers(source)
            .doOnSubscribe(FlashcardCallback(this, 3))
        val observer = single.subscribe(
            FlashcardCallback(this, 4),
            FlashcardCallback(this, 5)
        )
        DisposableUtils.addTo(observer, disposables)
    }
}
