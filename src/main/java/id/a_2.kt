// Koin's scope qualifier under the short name ScopeRegistry uses; a_2() is the root scope's qualifier, "_" as in Koin 3.1.
package id

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier

typealias a_2 = Qualifier

fun a_2(): Qualifier = StringQualifier("_")
