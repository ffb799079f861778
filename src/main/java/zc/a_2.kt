// Koin's container under the short name ScopeRegistry uses.
package zc

typealias a_2 = org.koin.core.Koin
