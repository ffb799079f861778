// The short names under which the code uses Koin's instance factories.
package ed

typealias a_2 = org.koin.core.instance.FactoryInstanceFactory<*>
typealias c = org.koin.core.instance.SingleInstanceFactory<*>
