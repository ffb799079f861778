/*
 * Routes dialog button clicks to one of several actions, chosen by the kind number given to the
 * constructor. Each kind casts target to the one type it expects and throws ClassCastException on
 * any other. The flashcard and deck deletes call the users service when the session has a user id,
 * and the local DAO when it has none. The account delete always calls the service. Each delete
 * subscription is added to its presenter's disposables.
 */
package app.exercises2

import android.content.DialogInterface
import deleteaccount.DeleteAccountCallback
import com.solvedor.android.data.model.Flashcard
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.ui.exercises.ExercisesActivity
import com.solvedor.android.ui.flashcard.FlashcardFragment
import com.solvedor.android.ui.flashcard.deck.FlashcardDeckFragment
import com.solvedor.android.ui.flashcard.deck.card.FlashcardDeckCardActivity
import com.solvedor.android.ui.lessons.lesson.LessonActivity
import com.solvedor.android.ui.settings.account.SettingsDeleteAccountFragment
import com.facebook.login.LoginManager
import common.DisposableUtils
import app.flashcard.DataPresenter
import app.flashcard.FlashcardActionRunnable as FlashcardItemCallback
import app.flashcard.ResultConsumer as FlashcardCallback
import app.flashcard2.FlashcardDeckCallbacks as FlashcardDeckCallback
import app.flashcard2.FlashcardDeckLoader as FlashcardDeckItemCallback
import app.flashcard2.FlashcardDeckPresenter
import deleteaccount.DeleteAccountViewModel
import util.RxUtils

// kind selects which dialog button handler this listener stands for
class ExerciseDialogListener(private val target: Any, private val kind: Int) :
    DialogInterface.OnClickListener {
    /**
     * which is never read, so every button wired to one instance runs the same action.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> (target as ExercisesActivity).finish()
            1 -> {
                val fragment = target as FlashcardFragment
                // The fragment's presenter must be a DataPresenter. The service call, the DAO and
                // the disposables all come from it.
                val viewModel = fragment.getPresenter() as DataPresenter
                val flashcard: Flashcard = fragment.flashcard
                val userSession = viewModel.userManager
                val disposables = viewModel.disposables
                // Logged-in users delete through the service. Callback kind 0 runs on subscribe,
                // kind 1 on success and kind 2 on error; a success then goes back as a local
                // delete does.
                if (userSession.hasUserId()) {
                    // ignoreElement turns the service result into a completion, so the same
                    // subscribe pair as the local branch can be used.
                    val disposable = RxUtils.applySchedulers(
                        viewModel.usersService.deleteFlashcard(
                            userSession.getUserId(),
                            flashcard.flashcardDeckId,
                            flashcard.id
                        )
                    )
                        .doOnSubscribe(FlashcardCallback(viewModel, 0))
                        .doOnSuccess(FlashcardCallback(viewModel, 1))
                        .ignoreElement()
                        .subscribe(FlashcardItemCallback(viewModel, flashcard, 0), FlashcardCallback(viewModel, 2))
                    // Holding the disposable in the presenter's container ties the request's
                    // lifetime to that presenter.
                    DisposableUtils.addTo(disposable, disposables)
                } else {
                    // not logged in: the flashcard is only removed from the local database
                    val disposable = RxUtils.applyCompletableSchedulers(
                        viewModel.database.flashcardDao().deleteFlashcard(flashcard.id)
                    )
                        .subscribe(FlashcardItemCallback(viewModel, flashcard, 0), FlashcardCallback(viewModel, 3))
                    // A local delete completes through the item callback, which carries the
                    // flashcard back to the caller. Errors go to callback kind 3.
                    DisposableUtils.addTo(disposable, disposables)
                }
            }
            // Deletes a deck with the same logged-in split as kind 1. The service path runs deck
            // callback kind 3 on subscribe, loader kind 1 on completion and deck callback kind 4
            // on error.
            2 -> {
                val fragment = target as FlashcardDeckFragment
                val viewModel = fragment.getPresenter() as FlashcardDeckPresenter
                val flashcardDeck: FlashcardDeck = fragment.flashcardDeck
                val userSession = viewModel.userManager
                val disposables = viewModel.disposables
                if (userSession.hasUserId()) {
                    val disposable = RxUtils.applySchedulers(
                        viewModel.usersService.deleteFlashcardDeck(userSession.getUserId(), flashcardDeck.id)
                    )
                        .doOnSubscribe(FlashcardDeckCallback(viewModel, 3))
                        .subscribe(
                            FlashcardDeckItemCallback(viewModel, flashcardDeck, 1),
                            FlashcardDeckCallback(viewModel, 4)
                        )
                    // The subscription is kept with the deck presenter's disposables, like the
                    // other delete subscriptions.
                    DisposableUtils.addTo(disposable, disposables)
                } else {
                    // not logged in: the deck is only removed from the local database
                    val disposable = RxUtils.applyCompletableSchedulers(
                        viewModel.database.flashcardDeckDao().deleteFlashcardDeck(flashcardDeck.id)
                    )
                        .subscribe(FlashcardItemCallback(viewModel, flashcardDeck, 2), FlashcardDeckCallback(viewModel, 5))
                    // Local deck errors go to deck callback kind 5, and completion goes to item
                    // callback kind 2.
                    DisposableUtils.addTo(disposable, disposables)
                }
            }
            // Kinds 3 and 4 only close their activity, just as kind 0 does.
            3 -> (target as FlashcardDeckCardActivity).finish()
            4 -> (target as LessonActivity).finish()
            // The account delete has no local branch. It always sends the stored user id to the
            // service.
            5 -> {
                val fragment = target as SettingsDeleteAccountFragment
                val viewModel = fragment.getPresenter() as DeleteAccountViewModel
                val disposable = RxUtils.applySchedulers(
                    viewModel.usersService.deleteUser(viewModel.userManager.getUserId())
                )
                    .doOnSubscribe(DeleteAccountCallback(viewModel, 0))
                    .subscribe(DeleteAccountCallback(viewModel, 1), DeleteAccountCallback(viewModel, 2))
                DisposableUtils.addTo(disposable, viewModel.disposables)
                // The dialog is dismissed right after subscribing, and the request keeps running
                // under the view model's disposables.
                dialog.dismiss()
            }
            else -> (target as LoginManager).logOut()
        }
    }
}
