// The Facebook SDK's on-device model (ModelManager) and its tasks under the names IntegrityChecker uses.
package models

import com.facebook.appevents.ml.ModelManager

typealias IntegrityDetectType = ModelManager.Task

object NativeBridge {
    @JvmStatic
    fun runDetection(task: IntegrityDetectType, dense: Array<FloatArray>, texts: Array<String>): Array<String>? =
        ModelManager.predict(task, dense, texts)
}
