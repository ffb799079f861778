/*
 * Extends BasePresenter with the app database and a user manager, adding no members.
 */
package app.flashcard4

import app.badges.UserManager
import com.solvedor.android.AppDatabase
import ui.base.BasePresenter

class FlashcardRepository(
    val database: AppDatabase,
    val userManager: UserManager
) : BasePresenter() {
}
