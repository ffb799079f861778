// Stand-in for the Facebook SDK's internal login method handler that works up a result bundle (its two hooks), used by androidx/room/d_2.kt.
package s5

import android.os.Bundle
import com.facebook.FacebookException

abstract class c {
    /** Works the login result in [bundle] up for [request]; throws FacebookException when it fails. */
    abstract fun o(bundle: Bundle, request: a0_2)

    /** Ends [request] with the [result] bundle, or with [error] when there is no result. */
    abstract fun C(request: a0_2, result: Bundle?, error: FacebookException?)
}
