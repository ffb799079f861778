/*
 * Passes the profile JSON returned by a Facebook Graph request to the view model, together with
 * the access token string and the onboarding choices given at construction. When the JSON is null,
 * or the handler throws a JSONException, it shows the generic error snackbar instead. The snackbar
 * goes to the view model's view cast to LoginFragment2, so a null view shows nothing.
 */
package app.onboarding2

import api.request.DailyGoal2
import api.request.LanguageKnowledge
import api.request.SubmittedMotivation
import com.solvedor.android.R
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException
import org.json.JSONObject

class FacebookMeCallback(
    private val resultCallback: SocialSignInViewModel,
    private val token: AccessToken,
    private val languageKnowledge: LanguageKnowledge,
    private val selectedItems: List<SubmittedMotivation>,
    private val dailyGoalSetting: DailyGoal2
) : GraphRequest.GraphJSONObjectCallback {

    override fun onCompleted(json: JSONObject?, response: GraphResponse?) {
        try {
            val message = response.toString()
            if (json != null) {
                this.resultCallback.handleFacebookProfile(json, this.token.token, this.languageKnowledge, this.selectedItems, this.dailyGoalSetting)
            } else {
                val fragment = this.resultCallback.view as LoginFragment2?
                fragment?.showErrorSnackbar(R.string.Home_Label_SomethingWentWrongVerbose)
            }
        } catch (e: JSONException) {
            // Only JSONException is caught here; any other exception from handleFacebookProfile
            // propagates to the Graph SDK caller.
            val fragment = this.resultCallback.view as LoginFragment2?
            fragment?.showErrorSnackbar(R.string.Home_Label_SomethingWentWrongVerbose)
            val message = e.message
        }
    }
}
