package deleteaccount

import app.badges.UserManager
import app.network.api.UsersApi
import ui.base.BasePresenter

/**
 * Supplies the user and users API; DeleteAccountCallback reads its view to update the fragment.
 */
class DeleteAccountViewModel(
    val userManager: UserManager,
    val usersService: UsersApi
) : BasePresenter()
