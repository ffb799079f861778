// Stand-in for the Facebook SDK's internal native-app login method handler (its three hooks), used by androidx/room/d_2.kt.
package s5

import android.os.Bundle

abstract class x0_2 {
    /** Works the login result in [bundle] up for [request]; throws FacebookException when it fails. */
    abstract fun o(bundle: Bundle, request: a0_2)

    /** Ends [request] with the worked-up [bundle]. */
    abstract fun D(bundle: Bundle, request: a0_2)

    /** Ends [request] with an error: its type, message and code, each possibly missing. */
    abstract fun C(request: a0_2, errorType: String?, errorMessage: String?, errorCode: String?)
}
