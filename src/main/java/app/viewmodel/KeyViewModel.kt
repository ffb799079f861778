/*
 * Parcelable key with an id, its text and a mutable hidden flag; writeToParcel writes id, text,
 * then hidden as 1 or 0, the order KeyViewModelCreator reads back.
 */
package app.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class KeyViewModel(
    val id: Int,
    val key: String,
    var isHidden: Boolean): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.key)
        dest.writeInt(if (this.isHidden) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeyViewModel> = KeyViewModelCreator(0)
    }

}
