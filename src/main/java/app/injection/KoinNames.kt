package app.injection

import app.injection.registry.ModuleContents
import app.rx.RxUtils
import logging.LogLevel
import logging.Logger2
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

/** Whether messages of [level] are logged: the logger's isEnabled under the name Koin.kt calls. */
fun Logger2.isAt(level: LogLevel): Boolean = isEnabled(level)

/** A warning; Koin's levels have none between INFO and ERROR, so it is logged at INFO. */
fun Logger2.warn(msg: String) {
    if (isEnabled(LogLevel.INFO)) {
        log(LogLevel.INFO, msg)
    }
}

/** Refuses a second definition for a mapping key that is already taken. */
fun RxUtils.throwOverrideError(factory: InstanceFactory<*>, key: String): Nothing =
    throw DefinitionOverrideException("Mapping '$key' is already defined; ${factory.beanDefinition} may not override it")

/** The module's mapping keys with their factories (Koin keeps the property internal to Kotlin). */
val Module.mappings: HashMap<String, InstanceFactory<*>>
    get() = ModuleContents.mappings(this)

/** The qualifiers of the scopes the module defines (Koin keeps the property internal to Kotlin). */
val Module.scopes: HashSet<Qualifier>
    get() = ModuleContents.scopes(this)
