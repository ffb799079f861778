/*
 * Returns a constant false; the shared instance has arity 0 because invoke takes no arguments, so
 * one object can be reused everywhere.
 */
package app.listeners

import kotlin.jvm.internal.Lambda

/** Function that always returns `false`. */
class FalseSupplier : Lambda<Boolean>, Function0<Boolean> {
    constructor() : super(0)

    constructor(arity: Int) : super(arity)

    override fun invoke(): Boolean {
        return false;
    }

    companion object {
        @JvmField
        val instance: FalseSupplier = FalseSupplier(0)
    }
}
