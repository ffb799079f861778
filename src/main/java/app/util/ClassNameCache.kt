/*
 * Keeps each KClass's Java binary name in a concurrent map, so repeated lookups skip kc.java.name.
 * Two threads looking up the same class for the first time may both compute the name.
 */
package app.util

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ClassNameCache {
    @JvmField
    val cache = ConcurrentHashMap<KClass<*>, String>()

    @JvmStatic
    fun getJavaClassName(kc: KClass<*>): String = cache[kc] ?: kc.java.name.also { cache[kc] = it }
}
