/*
 * Registers the app's screen-level definitions in a Koin module. The two single definitions are
 * each built once and reused; get() fills each constructor argument by the parameter's type. Each
 * factory line passes a (Scope, ParametersHolder) lambda declared elsewhere, and Koin infers the
 * definition's type from what that lambda returns. A new instance is built on every injection. The
 * last entry builds its presenter inline instead of through a named lambda.
 */
package app.di

import app.badges.UserCache
import managers.LanguageNavigator
import org.koin.dsl.module

/**
 * The presenters and view models that the screens inject: a new one for each screen that asks;
 * and, shared, the user's cache on the device and the wiki's navigator.
 */
val ScreenModule = module {
    // get() must find a definition of the constructor's parameter type in the loaded modules, or
    // resolution fails when the cache is first requested.
    single { UserCache(get()) }
    single { LanguageNavigator(get()) }
    // Each of these lambdas receives the resolving scope and any parameters the caller passed, and
    // runs again for every injection.
    factory(definition = EmptyFactory)
    factory(definition = RepositoryFactory2)
    factory(definition = ViewModelFactory)
    // Some lambdas are reached through an instance member of their holder rather than named
    // directly.
    factory(definition = ComplexServiceFactory.instance)
    factory(definition = ViewModelFactory3.instance)
    factory(definition = ReaderFactory.instance)
    factory(definition = AudioPlayerFactory.instance)
    factory(definition = HandlerFactory.instance)
    factory(definition = DatabaseRepositoryFactory)
    factory(definition = PreferencesLoaderFactory)
    factory(definition = DatabaseRepositoryFactory2)
    factory(definition = UserRepositoryFactory)
    factory(definition = ServiceFactory)
    factory(definition = HomeViewModelFactory)
    factory(definition = factoryWithDatabase)
    factory(definition = SettingsFactory.instance)
    factory(definition = LedgerFactory)
    factory(definition = ReportFactory)
    factory(definition = SyncServiceFactory)
    factory(definition = ViewModelFactory2)
    factory(definition = RepositoryFactory)
    factory(definition = ProfileRepositoryFactory)
    factory(definition = ServiceBinderFactory)
    factory(definition = TransferFactory)
    factory(definition = PreferencesFactory)
    factory(definition = MessageFactory)
    factory(definition = ProfileFactory)
    factory(definition = LessonViewModelFactory)
    factory(definition = ReadingContentFactory)
    factory(definition = FlashcardDeckPresenterFactory)
    factory(definition = SettingsExercisesFactory)
    factory(definition = SettingsVocabularyFactory)
    factory(definition = SettingsLogOutFactory)
    factory(definition = SettingsSubscriptionFactory)
    // All three constructor arguments are resolved by type, in parameter order.
    factory { app.register.RegisterPresenter(get(), get(), get()) }
}
