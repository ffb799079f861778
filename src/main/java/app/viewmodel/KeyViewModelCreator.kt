/*
 * Rebuilds a KeyViewModel by reading id, text and hidden flag in the order writeToParcel wrote
 * them.
 */
package app.viewmodel

import android.os.Parcel
import android.os.Parcelable

class KeyViewModelCreator() : Parcelable.Creator<KeyViewModel> {

    /**
     * The Int argument is ignored.
     */
    constructor(i: Int) : this()

    override fun createFromParcel(source: Parcel): KeyViewModel {
        return KeyViewModel(
            source.readInt(),
            source.readString()!!,
            source.readInt() != 0)
    }

    override fun newArray(size: Int): Array<KeyViewModel?> {
        return arrayOfNulls(size)
    }

}
