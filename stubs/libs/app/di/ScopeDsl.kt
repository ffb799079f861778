// Stand-in for Koin's internal scope state (closed flag, close callbacks, its container's registries), used by app/audio/sound/ActionDispatcher.kt.
package app.di

import org.koin.core.instance.InstanceFactory
import org.koin.core.logger.Logger

/** A scope of [koin]: closed once, with the callbacks still waiting for its close. */
class ScopeDsl(val koin: ScopeContainer) {
    var closed: Boolean = false
    val pending: ArrayList<Any> = ArrayList()
}

/** The container the scopes belong to: its logger, its open scopes and its instances. */
class ScopeContainer(val logger: Logger) {
    val scopeRegistry: ScopeTable = ScopeTable(this)
    val instanceRegistry: InstanceTable = InstanceTable()
}

/** The open scopes of [koin] by id. */
class ScopeTable(val koin: ScopeContainer) {
    val scopes: HashMap<String, ScopeDsl> = HashMap()
}

/** The factories of a container's instances by mapping key. */
class InstanceTable {
    val instances: HashMap<String, InstanceFactory<*>> = HashMap()
}
