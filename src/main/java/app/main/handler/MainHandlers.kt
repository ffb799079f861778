/*
 * Builds asynchronous Handlers, whose messages are not held back by synchronization barriers in
 * the message queue. createHandler picks the way to build one by platform level. The object's
 * initializer builds such a wrapper for the main looper.
 */
package app.main.handler

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // The wrapper is built here but not kept; a failure leaves it null.
        val mainHandler: BaseHandlerWrapper? = runCatching {
            HandlerWrapper(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    @Suppress("DiscouragedPrivateApi")
    @SuppressLint("DiscouragedPrivateApi", "DiscouragedApi")
    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        // From API 28 it uses Handler.createAsync through reflection. Below that it calls the
        // hidden constructor with async set to true, and falls back to a plain, synchronous
        // Handler when that constructor does not exist.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val create = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
            )
            create.invoke(null, looper) as Handler
        } else {
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                )
                constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                Handler(looper)
            }
        }
    }
}
