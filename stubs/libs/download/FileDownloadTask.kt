// Stand-in for the Facebook SDK's internal file download task and its callback, used by androidx/core/view/inputmethod/a_2.kt.
package download

import java.io.File
import java.net.URL

/** Told when a downloaded file is on disk. */
fun interface FileCallback {
    fun onFileReady(file: File)
}

/** Copies [uriStr] into [destFile] on a background thread, then tells [onSuccess]; a failed download tells no one. */
class FileDownloadTask(private val uriStr: String, private val destFile: File, private val onSuccess: FileCallback) {
    fun execute() {
        Thread {
            val done = try {
                URL(uriStr).openStream().use { input -> destFile.outputStream().use { input.copyTo(it) } }
                true
            } catch (e: Exception) {
                false
            }
            if (done) onSuccess.onFileReady(destFile)
        }.start()
    }
}
