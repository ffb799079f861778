// The short name under which the code uses Koin's KoinComponent.
package ad

typealias a_2 = org.koin.core.component.KoinComponent
