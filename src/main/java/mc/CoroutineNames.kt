// The short name under which app/coroutines/CoroutineUtils.kt uses a scope holding a coroutine context.
package mc

typealias f_2 = kotlinx.coroutines.CoroutineScope
