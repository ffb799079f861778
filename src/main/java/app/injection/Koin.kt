/*
 * Holds a scope registry, an instance registry and a property registry, along with a silent
 * logger, and loads modules into them. registerModules first copies each module's mappings and
 * eager instances into the instance registry. Only after every module is done does it add their
 * scope definitions to the scope registry. When a key already exists and allowOverride is true,
 * the new mapping replaces the old one and a warning is logged. Otherwise
 * RxUtils.throwOverrideError is called.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.injection

import app.injection.registry.InstanceRegistry as TmpExerciseDao
import app.injection.registry.ScopeRegistry
import app.injection.registry.PropertyRegistry as o_2
import definitions.ModuleDefinition
import factory.BeanFactory
import logging.LogLevel
import logging.SilentLogger
import rx.RxUtils

class Koin {

    val setBindings = ScopeRegistry(this)
    val logger = SilentLogger()
    val mapBindings = TmpExerciseDao(this)
    val multiBindings = o_2(this)

    fun registerModules(modules: List<ModuleDefinition>, allowOverride: Boolean) {
        val registry = mapBindings
        for (module in modules) {
            for (entry in module.mappings.entries) {
                val key = entry.key
                val value = entry.value
                @Suppress("UNCHECKED_CAST")
                val mappings = registry.mappings as MutableMap<String, BeanFactory>
                // The map is updated as the loop goes, so a key that appears twice within one call
                // also counts as an override.
                val containsKey = mappings.containsKey(key)
                val koin = registry.koin as Koin
                if (containsKey) {
                    if (!allowOverride) {
                        // Never returns: overriding a mapping is not allowed here
                        RxUtils.throwOverrideError(value, key)
                    }
                    koin.logger.warn("Override Mapping '$key' with ${value.beanDefinition}")
                }
                if (koin.logger.isAt(LogLevel.DEBUG)) {
                    koin.logger.debug("add mapping '$key' for ${value.beanDefinition}")
                }
                // Under allowOverride, the last module in the list wins for a repeated key.
                mappings.put(key, value)
            }
            // Eager instances go into a HashSet, so repeats across modules collapse to one.
            @Suppress("UNCHECKED_CAST")
            (registry.eagerInstances as HashSet<Any?>).addAll(module.eagerInstances)
        }
        // If an override error is raised above, no scopes from this call are added, but mappings
        // put before it stay.
        val scopes = setBindings
        for (module in modules) {
            scopes.scopeDefinitions.addAll(module.scopes)
        }
    }
}
