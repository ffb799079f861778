// Stand-in for Crashlytics' internal report-with-session-id, used by androidx/core/view/inputmethod/a_2.kt.
package crashcommon

import java.io.File

/** A crash report of one session, written to [file] and handed to the transport for sending. */
class ReportSendResult(private val file: File) {
    fun reportFile(): File = file
}
