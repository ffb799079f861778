/*
 * Request body that registers a device's push token and language settings, pairing the device id
 * and the device model each with its own checksum field.
 */
package api.request

import java.util.UUID
import com.google.gson.annotations.SerializedName
/**
 * userId, token and both language fields may be null, while platform and deviceOs both default to
 * android, so callers normally leave those two out.
 */
data class DeviceTokensRequest(
    @SerializedName("device_id")
    private val deviceId: UUID,
    @SerializedName("device_model")
    private val deviceModel: String,
    @SerializedName("device_id_checksum")
    private val deviceIdChecksum: String,
    @SerializedName("device_model_checksum")
    private val deviceModelChecksum: String,
    @SerializedName("user_id")
    private val userId: String?,
    @SerializedName("token")
    private val token: String?,
    @SerializedName("notifications_lang")
    private val notificationsLang: String?,
    @SerializedName("app_lang")
    private val appLang: String?,
    @SerializedName("platform")
    private val platform: String = "android",
    @SerializedName("device_os")
    private val deviceOs: String = "android",
)
