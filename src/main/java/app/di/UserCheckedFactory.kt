package app.di

import account.UserChecker
import manager.UserManager
import org.koin.core.definition.Definition

/**
 * The discarded lookup still throws if UserManager is missing, and creates it on demand.
 */
val UserCheckedFactory: Definition<UserChecker> = {
    // The user manager is resolved first, although the checker takes no arguments
    get<UserManager>()
    UserChecker()
}
