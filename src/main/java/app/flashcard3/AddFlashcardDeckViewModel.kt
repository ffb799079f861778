/*
 * Builds and runs the network and database work for adding a flashcard deck, and keeps the deck
 * under edit in a field that the callback classes read and write. Each operation is an RxJava
 * chain whose subscribe, success and error steps go to callback objects chosen by numeric id. Each
 * resulting subscription is added to the inherited disposables container.
 */
package app.flashcard3

import app.badges.BadgesRepository
import app.badges.UserManager
import android.net.Uri
import app.data.local.QueryTask
import app.flashcard.FlashcardActionRunnable
import app.network.api.UploadApi
import app.network.api.UsersApi
import api.request.FlashcardDeckRequest
import app.rx.wrap
import disposables.DisposableUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import com.solvedor.android.AppDatabase
import com.solvedor.android.data.database.flashcard.FlashcardDeckDto
import com.solvedor.android.data.model.FlashcardDeck
import ui.base.BasePresenter
import java.util.Date

class AddFlashcardDeckViewModel(
    val usersService: UsersApi,
    val uploadsService: UploadApi,
    val userManager: UserManager,
    val appDatabase: AppDatabase,
    gamificationManager: BadgesRepository


) : BasePresenter() {

    /**
     * Holds the deck under edit; AddDeckCallback id 0 sets it, and it is read when updating the
     * deck or finishing with a result.
     */
    var deck: FlashcardDeck? = null

    fun createDeckRequest(deck: FlashcardDeck): Single<FlashcardDeck> {
        // The request carries no image address, the owner is always the signed-in user id, and a
        // missing createdAt falls back to the current time.
        return usersService.createFlashcardDeck(
            userManager.getUserId(), FlashcardDeckRequest(
                createdAt = deck.createdAt ?: Date(),
                ownerId = userManager.getUserId(),
                inLangName = deck.inLangName,
                inLangSymbol = deck.inLangSymbol,
                outLangName = deck.outLangName,
                outLangSymbol = deck.outLangSymbol,
                langCompositeKey = deck.langCompositeKey,
                emojiCodes = deck.emojiCodes
            )
        ).wrap()
    }

    fun saveDeck(deck: FlashcardDeck) {
        val dao = appDatabase.flashcardDeckDao()
        // Missing created and updated dates both default to now, so a deck with neither date is
        // stored with the insert time in both.
        val dto = FlashcardDeckDto(
            id = deck.id,
            key = deck.key,
            createdAt = deck.createdAt ?: Date(),
            updatedAt = deck.updatedAt ?: Date(),
            inLangName = deck.inLangName,
            outLangName = deck.outLangName,
            imageUri = deck.imageUri,
            emojiCodes = deck.emojiCodes,
            inLangSymbol = deck.inLangSymbol,
            outLangSymbol = deck.outLangSymbol,
            langCompositeKey = deck.langCompositeKey,
            inLangLocale = deck.inLangLocale,
            outLangLocale = deck.outLangLocale
        )
        // Store the deck locally, showing loading while the insert runs
        val task = QueryTask(9, dao, dto)
        // fromCallable runs the query only once subscribed, so the loading callback attached below
        // fires before the insert starts.
        val insert = Completable.fromCallable(task).wrap()
        val withLoading: Completable = insert.doOnSubscribe(AddDeckCallback(this, 1))
        // Completion goes to FlashcardActionRunnable with id 3, and errors go to AddDeckCallback
        // id 2, which hides loading and shows the form again.
        val observer = withLoading.subscribe(
            FlashcardActionRunnable(this, deck, 3),
            AddDeckCallback(this, 2)
        )
        DisposableUtils.addTo(observer, disposables)

    }


    fun updateDeck(deck: FlashcardDeck) =
        usersService.updateFlashcardDeck(userManager.getUserId(), deck.id, deck).wrap()

    /** Uploads the picked image file; gives the address the image is stored under. */
    fun uploadImage(uri: Uri): Single<String> =
        Single.just(uri.path.orEmpty()).map(ImageFileReader).flatMap(ImagePartUploader(this)).map { it.imageUri.orEmpty() }


    /**
     * Accepts any Single and ignores its emitted value. On success the screen finishes with the
     * deck field. Errors reach id 5, which falls into the error branch.
     */
    fun <T : Any> runWithLoading(task: Single<T>) {
        val single = task.wrap()
        val withLoading = single.doOnSubscribe(AddDeckCallback(this, 3))
        val observer = withLoading.subscribe(AddDeckCallback(this, 4), AddDeckCallback(this, 5))
        DisposableUtils.addTo(observer, disposables)
    }


}
