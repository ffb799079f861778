// Stand-in for the esafirm image picker library (not served here): the options a picker launch carries.
package com.esafirm.imagepicker.features

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Multiple pick, camera shown, no limit to speak of and the default done label unless set. */
@Parcelize
class ImagePickerConfig(
    var mode: ImagePickerMode = ImagePickerMode.MULTIPLE,
    var doneButtonText: String? = null,
    var limit: Int = MAX_LIMIT,
    var isShowCamera: Boolean = true,
    var returnMode: ReturnMode = ReturnMode.NONE
) : Parcelable {
    companion object {
        const val MAX_LIMIT = 999
    }
}
