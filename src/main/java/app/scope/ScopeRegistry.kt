package app.scope

import kd.e
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(
    val _koin: zc.a_2,
) {

    val scopeQualifiers: HashSet<id.a_2> = hashSetOf()
    val scopes: ConcurrentHashMap<String, e> = ConcurrentHashMap()

    /**
     * Declared before init, so rootScope is already built when init stores it under "_".
     */
    val rootScope = e(rootQualifier, "_", true, _koin)

    init {
        scopeQualifiers += rootQualifier
        // the root scope is registered under the "_" id
        scopes["_"] = rootScope
    }

    companion object {
        val rootQualifier = id.a_2()
    }

}
