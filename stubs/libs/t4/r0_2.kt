// Stand-in for the Facebook SDK's request error (code, type and message of a failed Graph request), used by androidx/room/d_2.kt.
package t4

class r0_2(
    /** The error code the server sent. */
    @JvmField val m: Int,
    /** The error type the server sent. */
    @JvmField val o: String?,
    private val errorMessage: String?
) {
    /** The error message the server sent. */
    fun a(): String? = errorMessage
}
