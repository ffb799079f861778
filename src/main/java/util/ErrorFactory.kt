// RxJava's ExceptionHelper.createNullPointerException under the name the RxJavaPlugins copy uses.
package util

import io.reactivex.rxjava3.internal.util.ExceptionHelper

object ErrorFactory {
    @JvmStatic
    fun createNullPointerException(prefix: String): NullPointerException = ExceptionHelper.createNullPointerException(prefix)
}
