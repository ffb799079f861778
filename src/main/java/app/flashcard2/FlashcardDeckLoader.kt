/*
 * Acts as an RxJava Function and Consumer for one deck, with the type code choosing between
 * loading its flashcards and deleting it. As a Function, type 0 ignores its Unit input and
 * requests the user's submitted flashcards for the deck, while other types call fetchFlashcards.
 * As a Consumer, type 0 turns a FlashcardResponse into exercises and shuffled card view models for
 * the fragment. Other types treat the response as a finished deletion and close the activity with
 * the deck id.
 */
package app.flashcard2

import android.app.Activity
import android.content.Intent
import app.rx.wrap
import app.viewmodel.FlashcardViewModel
import com.solvedor.android.data.model.ExerciseType
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.network.response.FlashcardResponse
import com.solvedor.android.ui.flashcard.deck.FlashcardDeckFragment
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

class FlashcardDeckLoader(
        val presenter: FlashcardDeckPresenter,
        val deck: FlashcardDeck,
        val type: Int
) : Function<Any, Any>, Consumer<Any> {

    /**
     * The argument is not used; type 1 fetches the deck's flashcards and every other type deletes
     * the deck for the current user.
     */
    fun fetchFlashcards(it: Any): Single<*> = when (type) {
        1 -> presenter.flashcardsService.getFlashcards(deck.id)
        else -> presenter.usersService.deleteFlashcardDeck(presenter.userManager.getUserId(), deck.id)
    }

    override fun apply(t: Any): Any = when (type) {
        0 -> {
            t as Unit
            val submitted = presenter.usersService.getSubmittedFlashcards(presenter.userManager.getUserId(), deck.id, false)
            // A failed request becomes an empty SubmittedFlashcardsResponse, so the chain
            // continues with nothing marked as already done.
            submitted.onErrorReturn(SubmittedFlashcardsErrorFallback()).wrap()
        }

        else -> {
            fetchFlashcards(t)
        }
    }

    override fun accept(t: Any) = when (type) {
        0 -> {
            val response = t as FlashcardResponse
            val f = presenter.view as FlashcardDeckView?
            when (f) {
                null -> {}
                else -> {
                    val f2 = f as FlashcardDeckFragment
                    f2.hideLoading()
                    response.entities.forEach {
                        // Each flashcard takes the deck's isGlobal value before exercises are
                        // built from it.
                        it.isGlobal = deck.isGlobal
                    }
                    // Flashcards whose id is already in presenter.cachedExercises are dropped. For
                    // example, with ids 1, 2 and 3 and only 2 cached, exercises and cards come
                    // from 1 and 3, while showFlashcards still receives all three entities.
                    val nonRepeatedFlashcards = response.entities.filter { !presenter.cachedExercises.contains(it.id) }
                    val choiceExercises = presenter.buildExercises(ExerciseType.CHOICE, deck, nonRepeatedFlashcards)
                    val connectExercises = presenter.buildExercises(ExerciseType.CONNECT_ITEMS, deck, nonRepeatedFlashcards)
                    // Only flashcards with at least one item are shown.
                    val flashcards = nonRepeatedFlashcards.mapNotNull {
                        val item = it.items?.firstOrNull()
                        if (item == null) {
                            null
                        } else {
                            // Only the first item of each flashcard feeds the card, and absent
                            // in-language or out-language texts become empty strings.
                            FlashcardViewModel(
                                item.inLangText.orEmpty(),
                                item.outLangText.orEmpty(),
                                item.imageUri,
                                item.imageName,
                                item.emojiCodes,
                                item.inLangAudibleTextUri,
                                it.id,
                                item.flashcardDeckId,
                                item.inLangExample,
                                item.inLangDescription,
                                item.outLangExample,
                                item.outLangDescription
                            )
                        }
                    }
                    f2.showFlashcards(response.entities, choiceExercises, connectExercises, flashcards.shuffled())
                }
            }
            Unit
        }

        else -> {
            t as Response<*>
            val f = presenter.view as FlashcardDeckView?
            when (f) {
                null -> {}
                else -> {
                    val f2 = f as FlashcardDeckFragment
                    f2.hideLoading()
                    val id = deck.id
                    val a = f2.activity
                    if (a != null) {
                        val it = Intent().apply {
                            putExtra("extra-flashcard-deck-id", id)
                        }
                        // The result carries the deleted deck's id under extra-flashcard-deck-id;
                        // if the fragment has no activity, nothing is reported.
                        a.setResult(Activity.RESULT_OK, it)
                        a.finish()
                    }
                }
            }
            Unit
        }
    }
}
