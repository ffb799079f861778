/*
 * Registers the app's dependency definitions on a Koin module passed in as the receiver, so this
 * object can be handed wherever a Module-configuring lambda is expected. One definition is a
 * factory, which builds a new instance on every lookup; the rest are singles, each built once and
 * then shared.
 */
package app.di

import org.koin.core.module.Module

object AppModuleDefinitions : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.run {
            // Unlike the singles below, this definition builds a new instance on every request.
            factory(definition = PlaceholderFactory)
            single(definition = DeviceIdProvider)
            single(definition = PreferencesStoreProvider)
            single(definition = DatabaseProvider)
            single(definition = ContextBeanProvider)
            single(definition = UserManagerProvider)
            single(definition = AssetLoaderProvider)
            single(definition = AssetManagerProvider)
            single(definition = EncryptedPrefsDefinition)
            single(definition = ContextModule)
            single(definition = IsTabletProvider)
            single(definition = DefaultStoreProvider)
            single(definition = ContextStoreProvider)
            single(definition = ProfileManagerProvider)
            single(definition = SessionManagerProvider)
        }
    }
}
