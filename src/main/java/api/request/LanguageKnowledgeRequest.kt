/*
 * Holds a user's language knowledge, sent with a device id and its checksum; userId may be null,
 * and deviceOs defaults to "android".
 */
package api.request

import java.util.UUID
import json.JsonFieldName

data class LanguageKnowledgeRequest(
    @JsonFieldName("user_id") val userId: String?,
    @JsonFieldName("device_id") val deviceId: UUID,
    @JsonFieldName("device_id_checksum") val deviceIdChecksum: String,
    @JsonFieldName("language_knowledge") val languageKnowledge: LanguageKnowledge,
    @JsonFieldName("device_os") val deviceOs: String = "android",
)
