/*
 * Holds export settings (save path, return mode and keep-open flag) with defaults, and writes them
 * into a Parcel that ExportOptionsCreator reads back in the same field order.
 */
package app.export.options

import android.os.Parcel
import android.os.Parcelable
import app.export.base.ExportOptionsBase
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.features.ImagePickerSavePath as SavePath

class ExportOptions(
    override val savePath: SavePath = SavePath.DEFAULT,
    override val returnMode: ReturnMode = ReturnMode.ALL,
    override val keepOpen: Boolean = true,
) : ExportOptionsBase(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order is the parcel format: save path first, then the enum name as a string,
        // then keepOpen as 1 or 0.
        savePath.writeToParcel(out, flags)
        out.writeString(returnMode.name)
        out.writeInt(if (keepOpen) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExportOptions> = ExportOptionsCreator()
    }
}
