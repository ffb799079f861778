// Stand-in for the esafirm image picker library (not served here): where a camera capture is saved.
package com.esafirm.imagepicker.features

import android.os.Parcel
import android.os.Parcelable

/** [path] is a folder name, relative to the pictures directory when [isRelative]. */
class ImagePickerSavePath(
    val path: String,
    val isRelative: Boolean = true
) : Parcelable {

    override fun describeContents() = 0

    /** Writes the path, then isRelative as an int; CREATOR reads them back in that order. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeInt(if (isRelative) 1 else 0)
    }

    companion object {
        @JvmField
        val DEFAULT = ImagePickerSavePath("Camera", true)

        @JvmField
        val CREATOR: Parcelable.Creator<ImagePickerSavePath> = object : Parcelable.Creator<ImagePickerSavePath> {
            override fun createFromParcel(parcel: Parcel) =
                ImagePickerSavePath(parcel.readString()!!, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ImagePickerSavePath?> = arrayOfNulls(size)
        }
    }
}
