/*
 * Registration body that combines account credentials, a LoginType, the device id and model each
 * paired with a checksum, and the language to use for notifications.
 */
package api.request

import com.solvedor.android.data.model.LoginType
import java.util.UUID
import json.JsonFieldName

/**
 * Password, repeated password and both third-party login fields default to null, so a caller can
 * leave out whichever of them it lacks; deviceOs defaults to "android".
 */
data class RegisterRequest(
    @JsonFieldName("email") val email: String,
    @JsonFieldName("password") val password: String? = null,
    @JsonFieldName("repeated_password") val repeatedPassword: String? = null,
    @JsonFieldName("login_type") val loginType: LoginType,
    @JsonFieldName("device_model_checksum") val deviceModelChecksum: String,
    @JsonFieldName("device_id_checksum") val deviceIdChecksum: String,
    @JsonFieldName("device_model") val deviceModel: String,
    @JsonFieldName("device_id") val deviceId: UUID,
    @JsonFieldName("notifications_lang") val notificationsLang: String,
    @JsonFieldName("third_party_login_token") val thirdPartyLoginToken: String? = null,
    @JsonFieldName("third_party_login_user_id") val thirdPartyLoginUserId: String? = null,
    @JsonFieldName("device_os") val deviceOs: String = "android",
)
