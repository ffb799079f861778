/*
 * Asks native detection code whether a given issue string is flagged, and turns any failure into
 * false.
 */
package security.check

import models.IntegrityDetectType
import models.NativeBridge
import errors.ErrorReporter

object IntegrityChecker {
    var enabled = false
    var initialized = false

    /**
     * Returns true only when the first entry of the native result is present and is not "none". A
     * null result or entry counts as "none", and errors go to ErrorReporter and give false.
     */
    fun detectIssue(issue: String): Boolean {
        if (ErrorReporter.isFailing(this)) {
            return false
        }
        return try {
            // Stays null when detection is skipped or fails
            var className: String? = null
            if (!ErrorReporter.isFailing(this)) {
                try {
                    // The detector receives one all-zero input of 30 floats alongside the issue
                    // string.
                    val value = FloatArray(30)
                    for (i in 0 until 30) {
                        value[i] = 0.0f
                    }
                    val results = NativeBridge.runDetection(IntegrityDetectType.MTML_INTEGRITY_DETECT, arrayOf(value), arrayOf(issue))
                    className = if (results != null) results[0] ?: "none" else "none"
                } catch (t: Throwable) {
                    ErrorReporter.handle(this, t)
                }
            }
            className != null && !("none".equals(className))
        } catch (t: Throwable) {
            ErrorReporter.handle(this, t)
            false
        }
    }
}
