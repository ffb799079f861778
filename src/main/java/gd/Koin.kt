// The short name under which the code uses Koin's Module.
package gd

typealias a_2 = org.koin.core.module.Module
