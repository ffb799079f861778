package api.request

import java.util.UUID
import ka.b_2

/**
 * Device id and model each come with a checksum field; user, token and language fields may be
 * null.
 */
data class DeviceTokensRequest(
    @b_2("device_id")
    private val deviceId: UUID,
    @b_2("device_model")
    private val deviceModel: String,
    @b_2("device_id_checksum")
    private val deviceIdChecksum: String,
    @b_2("device_model_checksum")
    private val deviceModelChecksum: String,
    @b_2("user_id")
    private val userId: String?,
    @b_2("token")
    private val token: String?,
    @b_2("notifications_lang")
    private val notificationsLang: String?,
    @b_2("app_lang")
    private val appLang: String?,
    @b_2("platform")
    private val platform: String = "android",
    @b_2("device_os")
    private val deviceOs: String = "android",
)
