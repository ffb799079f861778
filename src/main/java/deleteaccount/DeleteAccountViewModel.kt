package deleteaccount

import app.badges.UserManager
import app.network.api.UsersApi
import app.rx.RxUtils
import io.reactivex.rxjava3.kotlin.addTo
import ui.base.BasePresenter

/**
 * Supplies the user and users API; DeleteAccountCallback reads its view to update the fragment.
 */
class DeleteAccountViewModel(
    val userManager: UserManager,
    val usersService: UsersApi
) : BasePresenter() {
    /**
     * Deletes the signed-in user's account. The screen shows loading meanwhile; success hands the
     * log-out to the settings list, failure shows the error.
     */
    fun deleteAccount() {
        RxUtils.applySchedulers(usersService.deleteUser(userManager.getUserId()))
            .doOnSubscribe(DeleteAccountCallback(this, DeleteAccountCallback.LOADING))
            .subscribe(
                DeleteAccountCallback(this, DeleteAccountCallback.WITH_RESPONSE),
                DeleteAccountCallback(this, DeleteAccountCallback.WITH_ERROR)
            )
            .addTo(disposables)
    }
}
