package app.di

import kd.a
import app.api.DeckApi
import app.badges.AccountManager
import app.deck.DeckRepository

/**
 * Resolves DeckApi and AccountManager from scope. A cast throws if a binding has another type.
 */
val DeckRepositoryFactory = { scope: kd.e, _: hd.a_2 ->
    DeckRepository(
        scope.a(null, DeckApi::class, null) as DeckApi,
        scope.a(null, AccountManager::class, null) as AccountManager
    )
}
