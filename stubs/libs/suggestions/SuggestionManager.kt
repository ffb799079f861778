// Stand-in for the Facebook SDK's internal suggested-events code (event prediction), used by exercise/view/DispatchRunnable.kt.
package suggestions

import android.util.Log
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/** Predicts app events for the screens of the app named [appName]. */
class SuggestionManager(val appName: String)

object PredictionFeatures {
    /**
     * The dense feature row of [eventObject] for a prediction in [language], or null when there is none.
     * The SDK reads its feature rules from the model files it downloads from Facebook's server; there
     * are none here, so no row is ever made.
     */
    @JvmStatic
    fun extract(language: String, eventObject: JSONObject): FloatArray? = null

    /** The text the model reads next to the features: the event's name, the app's name and the language. */
    @JvmStatic
    fun buildText(eventName: String, appName: String, language: String): String =
        listOf(eventName, appName, language).joinToString(" | ")
}

/** The last label predicted for each target. */
object PredictionLogger {
    private val labels = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun log(target: String, label: String?) {
        if (label == null) labels.remove(target) else labels[target] = label
    }
}

object PredictionEventLogger {
    private const val TAG = "PredictionEvent"

    /** Logs that the event [eventName] was predicted as [label]. */
    @JvmStatic
    fun logPrediction(label: String?, eventName: String, features: FloatArray) {
        Log.i(TAG, "$eventName predicted as $label from ${features.size} features")
    }
}
