// The short name under which the code uses kotlinx.coroutines' main dispatcher factory service.
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package mc

typealias t_2 = kotlinx.coroutines.internal.MainDispatcherFactory
