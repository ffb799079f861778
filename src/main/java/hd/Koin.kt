// The short name under which the code uses Koin's definition parameters.
package hd

typealias a_2 = org.koin.core.parameter.ParametersHolder
