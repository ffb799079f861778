// kotlinx-coroutines-android's Handler dispatcher under the names MainHandlers uses.
package app.main.handler

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

typealias BaseHandlerWrapper = HandlerDispatcher

fun HandlerWrapper(handler: Handler): HandlerDispatcher = handler.asCoroutineDispatcher()
