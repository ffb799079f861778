package exercise.view

import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions, selected by [kind].
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : Runnable {

    /**
     * Each kind expects fixed types in first to fourth; a mismatch throws ClassCastException here.
     */
    override fun run() {
        when (kind) {
            // Kind 0 takes the fragment, the shared correctness flag, the solutions and the
            // answers.
            0 -> {
                (first as FillBlanksFragment).showCheckResult(
                    second as Ref.BooleanRef,
                    third as List<*>,
                    fourth as List<*>,
                )
            }
            // Kinds 1 and above were the analytics SDK's event-prediction logging and the event
            // transport's send scheduling, merged in here by the shrinker. Neither library is in the
            // build and nothing in the app posts those kinds, so they are left out.
        }
    }
}
