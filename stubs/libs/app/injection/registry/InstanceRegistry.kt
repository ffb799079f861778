// Stand-in for Koin's internal InstanceRegistry state (its mappings and eager instances), used by app/injection/Koin.kt.
package app.injection.registry

import app.injection.Koin
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory

class InstanceRegistry(val koin: Koin) {
    /** Each mapping key with the factory that makes its instances. */
    val mappings: MutableMap<String, InstanceFactory<*>> = HashMap()

    /** The singles to create when the container starts. */
    val eagerInstances: HashSet<SingleInstanceFactory<*>> = HashSet()
}
