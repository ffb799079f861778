/*
 * Rebuilds ExportOptions from a Parcel by reading the save path, the return-mode name and the
 * keep-open int in the order writeToParcel wrote them.
 */
package app.export.options

import android.os.Parcel
import android.os.Parcelable
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.features.ImagePickerSavePath as SavePath

internal class ExportOptionsCreator : Parcelable.Creator<ExportOptions> {

    /**
     * Any nonzero int reads as true, and valueOf throws for a name that matches no ReturnMode
     * constant.
     */
    override fun createFromParcel(parcel: Parcel) =
        ExportOptions(SavePath.CREATOR.createFromParcel(parcel), ReturnMode.valueOf(parcel.readString()!!), parcel.readInt() != 0)

    override fun newArray(size: Int): Array<ExportOptions?> =
        arrayOfNulls(size)
}
