/*
 * Keeps Koin scopes by id along with the qualifiers known for them, and seeds both with a root
 * scope at construction.
 */
package app.scope

import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.Koin
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

class ScopeRegistry(
    val _koin: Koin,
) {

    val scopeQualifiers: HashSet<Qualifier> = hashSetOf()
    val scopes: ConcurrentHashMap<String, Scope> = ConcurrentHashMap()

    /**
     * Declared before init, so it already exists when init registers it; both its id and its
     * qualifier use the underscore name.
     */
    val rootScope = Scope(rootQualifier, "_", true, _koin)

    init {
        scopeQualifiers += rootQualifier
        // the root scope is registered under the "_" id
        scopes["_"] = rootScope
    }

    companion object {
        val rootQualifier = StringQualifier("_")
    }

}
