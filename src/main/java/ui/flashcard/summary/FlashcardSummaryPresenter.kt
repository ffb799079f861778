package ui.flashcard.summary

import app.badges.PreferencesManager
import app.network.api.UsersApi
import ui.base.BasePresenter

/**
 * Presenter associated with [FlashcardDeckCardSummaryFragment].
 */
class FlashcardSummaryPresenter(
    val usersService: UsersApi,
    val preferencesManager: PreferencesManager
) : BasePresenter<FlashcardSummaryView>() {

}
