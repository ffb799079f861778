/*
 * Koin provider that creates a new EmojiFormatter without using the scope or parameters.
 */
package app.di

import app.badges.EmojiFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DefaultStoreProvider = { _: Scope, _: ParametersHolder ->
    EmojiFormatter()
}
