// Stand-in for Firebase's process details and their builder (Firebase is not served here): one running process of the app, as ProcessInfoHelper reports it.
package processinfo

data class ProcessInfo(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean,
)

/** Filled field by field, then built; the argument is the builder's set-fields mask, 0 for a fresh one. */
class ProcessInfoBuilder(private var setFields: Int) {
    var processName: String? = null
    var pid: Int = 0
        set(value) { field = value; setFields = setFields or 1 }
    var importance: Int = 0
        set(value) { field = value; setFields = setFields or 2 }
    var isDefaultProcess: Boolean = false
        set(value) { field = value; setFields = setFields or 4 }

    fun build(): ProcessInfo {
        val name = processName
        check(name != null && setFields == 7) { "Missing required properties" }
        return ProcessInfo(name, pid, importance, isDefaultProcess)
    }
}
