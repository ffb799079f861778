// The Facebook SDK's fetched app settings (FetchedAppSettingsManager) under the names DeprecatedEventsManager uses; json is the settings' restrictive data setting, the per-event JSON it reads.
package settings

import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager

object HomeBinding {
    @JvmStatic
    fun loadSettings(applicationId: String, forceRequery: Boolean): FetchedAppSettings? =
        FetchedAppSettingsManager.queryAppSettings(applicationId, forceRequery)
}

val FetchedAppSettings.json: String?
    get() = restrictiveDataSetting
