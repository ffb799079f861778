// Stand-in for the Facebook SDK's internal on-device model manager and its tasks, used by security/check/IntegrityChecker.kt and exercise/view/DispatchRunnable.kt.
package models

/** The tasks the on-device models serve. */
enum class IntegrityDetectType {
    MTML_INTEGRITY_DETECT,
    MTML_APP_EVENT_PREDICTION,
}

object NativeBridge {
    /**
     * The model's label (null: none) for each of [texts] (with its row of [dense] features), or null when no model
     * for [task] is loaded. The SDK downloads its models from Facebook's server; there is none here,
     * so no model is ever loaded.
     */
    @JvmStatic
    fun runDetection(task: IntegrityDetectType, dense: Array<FloatArray>, texts: Array<String>): Array<String?>? = null

    /** The app event prediction's name for the model's run over [dense] and [texts]; the same run as [runDetection]. */
    @JvmStatic
    fun runPrediction(task: IntegrityDetectType, dense: Array<FloatArray>, texts: Array<String>): Array<String?>? =
        runDetection(task, dense, texts)
}
