// The short name under which app/ui/actions/CallbackLambda.kt disposes a coroutine handle.
package app.disposal

typealias Disposer = kotlinx.coroutines.DisposableHandle
