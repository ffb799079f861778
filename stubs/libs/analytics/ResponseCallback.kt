// Stand-in for GMS measurement's internal network response callback, used by app/dispatch/TaggedDispatcher.kt.
package analytics

interface ResponseCallback {
    fun onResponse(tag: String?, responseCode: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?)
}
