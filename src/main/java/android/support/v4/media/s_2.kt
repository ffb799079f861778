package android.support.v4.media

import android.os.Parcel

/**
 * Takes a parcel that holds a media item (implemented by c).
 */
interface s_2 {
    fun c(parcel: Parcel?)
}
