/*
 * Runs a deferred action picked by kind. Kind 0 registers a list of module definitions into the
 * target's koin, using its allowOverride flag. Any other kind fills a LazyBinding's cache from the
 * argument.
 */
package app.injection

import app.data.local.SubmittedLessonsDao
import definitions.ModuleDefinition
import factory.LazyBinding

class DeferredInitLambda(val kind: Int, val target: Any, val argument: Any) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val registration = target as EmptyUserBadgesFallback
                @Suppress("UNCHECKED_CAST")
                val modules = argument as List<ModuleDefinition>
                registration.koin.registerModules(modules, registration.allowOverride)
            }
            else -> {
                val binding = target as LazyBinding
                val value = binding.cached
                // The cache is filled only when empty, so running this again does not create a
                // second value.
                if (value == null) {
                    val initializer = binding.create(argument as SubmittedLessonsDao)
                    binding.cached = initializer
                }
            }
        }
    }
}
