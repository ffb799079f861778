// Stand-in for the esafirm image picker library (not served here): one picked image.
package com.esafirm.imagepicker.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** [id] is the media store id, [path] the image file's path. */
@Parcelize
open class Image(
    val id: Long,
    val name: String,
    val path: String
) : Parcelable
