// RxJava's public RxJavaPlugins.onError under the name the RxJava copies in reactive/ call.
package yb

import io.reactivex.rxjava3.plugins.RxJavaPlugins

object a_2 {
    @JvmStatic
    fun a(error: Throwable) = RxJavaPlugins.onError(error)
}
