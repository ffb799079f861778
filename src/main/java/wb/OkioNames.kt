// RxJava's ExceptionHelper.createNullPointerException under the name the RxJava copies in reactive/ call.
package wb

import io.reactivex.rxjava3.internal.util.ExceptionHelper

object e {
    @JvmStatic
    fun a(message: String): NullPointerException = ExceptionHelper.createNullPointerException(message)
}
