/*
 * Reports a device's id and model, each paired with a checksum, together with a device type;
 * deviceOs defaults to "android", while deviceType has no default and must always be given.
 */
package api.request

import java.util.UUID
import json.JsonFieldName

data class SendDeviceIdRequest(
    @JsonFieldName("device_id") val deviceId: UUID,
    @JsonFieldName("device_model") val deviceModel: String,
    @JsonFieldName("device_id_checksum") val deviceIdChecksum: String,
    @JsonFieldName("device_model_checksum") val deviceModelChecksum: String,
    @JsonFieldName("device_os") val deviceOs: String = "android",
    @JsonFieldName("device_type") val deviceType: String,
)
