/*
 * A Koin definition that builds a LanguagesRepository from the scope's LanguagesApi and
 * LanguageManager, passed in constructor order, ignoring the parameters.
 */
package app.di

import app.network.api.LanguagesApi
import app.badges.LanguageManager
import app.languages.LanguagesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
object ServiceFactory2 {
    val instance: (Scope, ParametersHolder) -> LanguagesRepository = { scope, _ ->
        LanguagesRepository(
            scope.get<LanguagesApi>(LanguagesApi::class),
            scope.get<LanguageManager>(LanguageManager::class)
        )
    }
}
