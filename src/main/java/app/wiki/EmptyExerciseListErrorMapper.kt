/*
 * Error fallback that turns any Throwable into an empty list.
 */
package app.wiki

import io.reactivex.rxjava3.functions.Function

class EmptyExerciseListErrorMapper : Function<Throwable, List<Nothing>> {
    override fun apply(it: Throwable): List<Nothing> {
        return emptyList()
    }
}
