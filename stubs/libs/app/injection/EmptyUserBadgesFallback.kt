// Stand-in for Koin's KoinApplication state (its container and the override flag Koin keeps private), used by app/injection/DeferredInitLambda.kt.
package app.injection

class EmptyUserBadgesFallback {
    val koin = Koin()

    /** Whether a module may replace a mapping an earlier module made. */
    var allowOverride = true
}
