// Stand-in for GMS measurement's internal upload handler, used by app/dispatch/TaggedDispatcher.kt.
package analytics

/** Takes the outcome of an upload request. */
interface UploadHandler {
    fun handleResponse(handled: Boolean, responseCode: Int, error: Throwable?, body: ByteArray?)
}
