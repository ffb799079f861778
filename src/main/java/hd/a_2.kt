/*
 * Holds a list of values and prints it as DefinitionParameters[...].
 */
package hd

import org.koin.core.parameter.ParametersHolder

class ParametersHolder(
    val a: List<Any?> = ArrayList(),
) {
    override fun toString(): String = "DefinitionParameters${a.toList()}"
}
