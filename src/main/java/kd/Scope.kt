// The short names under which the code uses Koin's Scope.
package kd

typealias e = org.koin.core.scope.Scope
typealias Scope = org.koin.core.scope.Scope
