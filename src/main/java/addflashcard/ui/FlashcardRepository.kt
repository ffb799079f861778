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

import rx.CompletableSource
import rx.SingleSource

import utils.RxUtils

import completable.CompletableFlatMap
import completable.RunnableCompletable

import single.MappedObservable
import single.ObservableSource

import observers.CallbackObserver
import observers.ConsumerObserver

import ui.base.BasePresenter

import java.util.Date
import java.util.UUID

class FlashcardRepository(
    val usersService: UsersApi,
    val uploadsService: UploadApi,
    val userManager: UserManager,
    val appDatabase: AppDatabase
): BasePresenter() {
    var currentFlashcard: Flashcard? = null

    fun createFlashcard(flashcard: Flashcard): ObservableSource<*> {
        // A missing creation time falls back to now, but updatedAt is sent as is and may be null.
        // The owner is always the signed-in user, not flashcard.ownerId.
        val request = FlashcardRequest(
            flashcard.id,
            flashcard.flashcardDeckId,
            flashcard.inLangSymbol,
            flashcard.outLangSymbol,
            flashcard.createdAt ?: Date(),
            flashcard.updatedAt,
            userManager.getUserId(),
            flashcard.items
        )

        return RxUtils.applySchedulers(usersService
            .createFlashcard(userManager.getUserId(), flashcard.flashcardDeckId, request))
    }

    fun saveFlashcard(flashcard: Flashcard) {
        // A missing local id gets a random UUID, and both missing timestamps default to now.
        val queryTask = QueryTask(
            6,
            appDatabase.cipherScope(),
            FlashcardDto(
                flashcard.flashcardId ?: UUID.randomUUID(),
                flashcard.id,
                flashcard.flashcardDeckId,
                flashcard.createdAt ?: Date(),
                flashcard.updatedAt ?: Date(),
                flashcard.inLangSymbol,
                flashcard.outLangSymbol,
                flashcard.items, flashcard.ownerId, flashcard.languageLevel))

        // The database write runs first; the chained callback only starts after it completes.
        val completable: CompletableSource = CompletableFlatMap(
            RxUtils.applyCompletableSchedulers(RunnableCompletable(queryTask, 0)),
            FlashcardCallback(this, 1)
        )
        val observer = CallbackObserver(
            FlashcardActionRunnable(this, flashcard, 1),
            FlashcardCallback(this, 2)
        )
        completable.subscribe(observer)
        // Tracked with the presenter's disposables so the save is disposed along with them.
        DisposableUtils.addTo(observer, disposables)
    }

    fun updateFlashcard(flashcard: Flashcard): ObservableSource<*> {
        // Sends the whole flashcard rather than a FlashcardRequest, so createdAt is not defaulted
        // here.
        return RxUtils.applySchedulers(usersService.updateFlashcard(
            userManager.getUserId(),
            flashcard.flashcardDeckId,
            flashcard.id,
            flashcard))
    }

    fun uploadImage(source: SingleSource<*>) {
        val single: SingleSource<*> = MappedObservable(
            RxUtils.applySchedulers(source),
            FlashcardCallback(this, 3),
            2
        )
        val observer = ConsumerObserver(
            0,
            FlashcardCallback(this, 4),
            FlashcardCallback(this, 5)
        )
        single.subscribe(observer)
        // Tracked the same way as the observer in saveFlashcard.
        DisposableUtils.addTo(observer, disposables)
    }
}
