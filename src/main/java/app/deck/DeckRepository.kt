package app.deck

import app.api.DeckApi
import app.badges.AccountManager

/** Built by app/di/DeckRepositoryFactory; no file calls a member. */
class DeckRepository(private val deckApi: DeckApi, private val accountManager: AccountManager)
