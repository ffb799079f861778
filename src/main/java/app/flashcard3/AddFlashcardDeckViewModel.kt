package app.flashcard3

import app.badges.BadgesRepository
import app.badges.UserManager
import app.data.local.SaveFlashcardDeckTask
import app.flashcard.FlashcardActionRunnable
import app.network.api.UploadApi
import app.network.api.UsersApi
import api.request.FlashcardDeckRequest
import c3.b0_2
import com.solvedor.android.AppDatabase
import com.solvedor.android.data.database.flashcard.FlashcardDeckDto
import com.solvedor.android.data.model.FlashcardDeck
import g8.x_2
import ui.base.BasePresenter
import java.util.Date

/**
 * Presenter for adding a deck; the AddDeckCallback instances read and change its stored deck.
 */
class AddFlashcardDeckViewModel(
    val usersService: UsersApi,
    val uploadsService: UploadApi,
    val userManager: UserManager,
    val appDatabase: AppDatabase,
    gamificationManager: BadgesRepository


) : BasePresenter() {

    /**
     * Null until a deck is stored; AddDeckCallback's update step asserts it is set.
     */
    var deck: FlashcardDeck? = null

    /**
     * A missing creation date falls back to now; the user id goes in both the path and the body.
     */
    fun createDeckRequest(deck: FlashcardDeck): rb.h_2<*> {
        return x_2.r(usersService.createFlashcardDeck(
            userManager.userId, FlashcardDeckRequest(
                createdAt = deck.createdAt ?: Date(),
                userId = userManager.userId,
                inLangName = deck.inLangName,
                inLangSymbol = deck.inLangSymbol,
                outLangName = deck.outLangName,
                outLangSymbol = deck.outLangSymbol,
                langCompositeKey = deck.langCompositeKey,
                emojiCodes = deck.emojiCodes
            )
        ))
    }

    fun saveDeck(deck: FlashcardDeck) {
        val dao = appDatabase.exerciseSetRepository
        // Missing timestamps default to now, so the local row always has both dates.
        val dto = FlashcardDeckDto(
            id = deck.id,
            key = deck.key,
            createdAt = deck.createdAt ?: Date(),
            updatedAt = deck.updatedAt ?: Date(),
            inName = deck.inLangName,
            outName = deck.outLangName,
            image = deck.imageUri,
            emojiCodes = deck.emojiCodes,
            inLangSymbol = deck.inLangSymbol,
            outLangSymbol = deck.outLangSymbol,
            langCompositeKey = deck.langCompositeKey,
            inLangLocale = deck.inLangLocale,
            outLangLocale = deck.outLangLocale
        )
        // Store the deck locally, showing loading while the insert runs
        val task = SaveFlashcardDeckTask(9, dao, dto)
        val insert = x_2.q(nb.a_2(task, 0))
        // AddDeckCallback id 1 accepts into the loading state.
        val withLoading: fb.b_2 = nb.e(insert, AddDeckCallback(this, 1))
        // On completion FlashcardActionRunnable runs with action 3; failures go to id 2, which
        // hides loading and shows the form.
        val observer = mb.b_2(
            FlashcardActionRunnable(this, deck, 3),
            AddDeckCallback(this, 2)
        )
        withLoading.a(observer)
        b0_2.b(observer, disposables)

    }


    /**
     * Returns the request unsubscribed; the caller decides when it runs.
     */
    fun updateDeck(deck: FlashcardDeck) =
        x_2.r(usersService.updateFlashcardDeck(userManager.userId, deck.id, deck))


    /**
     * Id 3 shows loading, id 4 hides it and finishes with the stored deck, id 5 handles errors.
     */
    fun runWithLoading(task: fb.s_2<*>) {
        val single = x_2.r(task)
        val withLoading = rb.c(single, AddDeckCallback(this, 3), 2)
        val observer = mb.c(0, AddDeckCallback(this, 4), AddDeckCallback(this, 5))
        withLoading.b(observer)
        b0_2.b(observer, disposables)
    }


}
