package app.di

import kd.a
import app.api.DeckApi
import app.badges.AccountManager
import app.deck.DeckRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves DeckApi and AccountManager from scope. A cast throws if a binding has another type.
 */
val DeckRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    DeckRepository(
        scope.a(null, DeckApi::class, null) as DeckApi,
        scope.a(null, AccountManager::class, null) as AccountManager
    )
}
