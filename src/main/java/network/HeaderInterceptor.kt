package network

import badges.LanguageManager
import badges.UserManager
import java.util.TimeZone
import java.util.UUID
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import utils.ViewUtils
import org.koin.core.component.KoinComponent
import com.google.gson.Gson

class HeaderInterceptor : Interceptor, KoinComponent {

    /**
     * Each dependency is resolved once, on first use, under a lock, so concurrent requests share
     * one instance.
     */
    val deviceId: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, 0))
    val userPrefs: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, 1))
    val languageSettings: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, 2))

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        requestBuilder.addHeader("Device-Id", (deviceId.value as UUID).toString())
        requestBuilder.addHeader("User-Agent", "com.vocabapp.android")
        requestBuilder.addHeader("App-Version", "1.0.12")
        requestBuilder.addHeader("Lang-Symbol", (languageSettings.value as LanguageManager).getTranslationLanguageCode())
        val hasUser = (userPrefs.value as UserManager).hasUserId()
        // The bearer header is sent only when a user id exists and the host is one of the app's two
        // base URLs' hosts. A missing stored token gives an empty value after "Bearer ".
        if (hasUser && (originalRequest.url.host.endsWith(apiHost) || originalRequest.url.host.endsWith(assetsHost))) {
            requestBuilder.addHeader("Authorization", "Bearer " + (userPrefs.value as UserManager).preferences.getString("key-access-token", ""))
        }
        val customTimeZone = TimeZone.getDefault()
        // rawOffset is in milliseconds and is sent in seconds, so 3600000 becomes 3600.
        val modelTimeZone = com.solvedor.android.data.model.TimeZone(
                customTimeZone.id ?: "",
                customTimeZone.getDisplayName(false, TimeZone.SHORT) ?: "",
                customTimeZone.useDaylightTime(),
                customTimeZone.rawOffset / 1000)
        requestBuilder.addHeader("Timezone", ViewUtils.encodeForHeader(Gson().toJson(modelTimeZone)))
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}

/** Hosts of the app's two base URLs (RetrofitProvider, ApiServiceProvider): the token goes to these alone. */
private val apiHost get() = System.getProperty("solvedor.api.url", "https://api.lexivo.example/v1.0/").toHttpUrl().host
private val assetsHost get() = System.getProperty("solvedor.assets.url", "https://assets.app.example/").toHttpUrl().host
