// Stand-in for the Facebook SDK's service exception (a FacebookException carrying the request error), used by androidx/room/d_2.kt.
package t4

import com.facebook.FacebookException

class b1_2(@JvmField val m: r0_2, message: String?) : FacebookException(message)
