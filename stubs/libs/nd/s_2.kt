// Stand-in for Retrofit's package-private call that hands results over on an executor (its delegate call), used by androidx/room/d_2.kt.
package nd

import retrofit2.Call

/** A call over [m], its delegate: every member is the delegate's. */
class s_2<T>(@JvmField val m: Call<T>) : Call<T> by m
