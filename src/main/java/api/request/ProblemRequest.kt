/*
 * Body for submitting a problem with a title and description; the image URI and its checksum are
 * both nullable, so the type allows a problem without an image.
 */
package api.request

import java.util.UUID
import json.JsonFieldName

data class ProblemRequest(
    @JsonFieldName("title") val title: String,
    @JsonFieldName("description") val description: String,
    @JsonFieldName("image_uri") val imageUri: String? ,
    @JsonFieldName("image_uri_checksum") val imageUriChecksum: String?,
    @JsonFieldName("submitter_id") val submitterId: UUID,
)
