/*
 * Request body reporting a device's chosen motivations. userId may be null, and deviceOs defaults
 * to "android" unless a caller passes another value.
 */
package api.request

import json.JsonFieldName
import java.util.UUID

data class SubmittedMotivationsRequest(
    @JsonFieldName("user_id")
    val userId: String?,

    @JsonFieldName("device_id")
    val deviceId: UUID,

    @JsonFieldName("device_id_checksum")
    val deviceIdChecksum: String,

    @JsonFieldName("motivations")
    val motivations: List<SubmittedMotivation>,

    @JsonFieldName("device_os")
    val deviceOs: String = "android"
)
