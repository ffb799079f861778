/*
 * Holds an uploaded image's URI and its checksum, both optional and null by default.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
data class UploadResponse(
    @field:JsonFieldName("image_uri")
    val imageUri: String? = null,
    @field:JsonFieldName("image_uri_checksum")
    val imageUriChecksum: String? = null
)
