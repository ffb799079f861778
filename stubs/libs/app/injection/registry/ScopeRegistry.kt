// Stand-in for Koin's ScopeRegistry state (the scope definitions of the loaded modules), used by app/injection/Koin.kt.
package app.injection.registry

import app.injection.Koin
import org.koin.core.qualifier.Qualifier

class ScopeRegistry(val koin: Koin) {
    /** The qualifiers of every scope the loaded modules define. */
    val scopeDefinitions: HashSet<Qualifier> = HashSet()
}
