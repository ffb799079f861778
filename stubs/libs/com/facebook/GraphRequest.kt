// Stand-in for the Facebook SDK. There is no Facebook Graph API here: a "me" request answers with the
// profile a test has set by setMeResponseForTest, and otherwise with an error and no profile.
// Callbacks arrive on the main thread.
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import org.json.JSONObject

class GraphRequest private constructor(
    val accessToken: AccessToken?,
    val graphPath: String?,
    private val callback: GraphJSONObjectCallback?,
) {
    var parameters: Bundle = Bundle()

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    /** Answers on the main thread, after the caller's current work. */
    fun executeAsync() {
        Handler(Looper.getMainLooper()).post {
            val profile = meResponse
            val response = if (profile != null) {
                GraphResponse(this, profile)
            } else {
                GraphResponse(this, null, FacebookException("No Facebook Graph API here"))
            }
            callback?.onCompleted(response.jsonObject, response)
        }
    }

    companion object {
        private var meResponse: JSONObject? = null

        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?): GraphRequest =
            GraphRequest(accessToken, "me", callback)

        /** The profile the next "me" requests answer with (null: they fail). */
        @JvmStatic
        @VisibleForTesting
        fun setMeResponseForTest(profile: JSONObject?) {
            meResponse = profile
        }
    }
}
