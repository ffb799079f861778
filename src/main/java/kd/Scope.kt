// The short names under which the code uses Koin's Scope.
package kd


/** Scope.get under the short name and argument order that the definitions call it with. */
fun <T : Any> org.koin.core.scope.Scope.a(
    qualifier: org.koin.core.qualifier.Qualifier?,
    clazz: kotlin.reflect.KClass<T>,
    parameters: org.koin.core.parameter.ParametersDefinition?,
): T = get(clazz, qualifier, parameters)
