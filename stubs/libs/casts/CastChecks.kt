// Stand-in for Kotlin's internal type-intrinsics cast check, used by androidx/core/view/inputmethod/a_2.kt.
package casts

object CastChecks {
    /** Fails with ClassCastException unless [value] is null or a function. */
    @JvmStatic
    fun checkType(value: Any?) {
        if (value != null && value !is Function<*>) {
            throw ClassCastException("${value.javaClass.name} cannot be cast to a function type")
        }
    }
}
