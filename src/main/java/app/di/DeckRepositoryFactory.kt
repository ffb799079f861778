/*
 * Koin definition that builds a DeckRepository from a DeckApi and an AccountManager resolved from
 * the scope.
 */
package app.di

import app.api.DeckApi
import app.badges.AccountManager
import app.deck.DeckRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DeckRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    DeckRepository(
        scope.get<DeckApi>(DeckApi::class),
        scope.get<AccountManager>(AccountManager::class)
    )
}
