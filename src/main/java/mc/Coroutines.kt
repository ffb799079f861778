// The short name under which the code uses kotlinx.coroutines' main dispatcher factory service.
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package mc

