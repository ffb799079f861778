/*
 * Builds ProcessInfo records through ProcessInfoBuilder, either from values the caller passes or
 * from the running app processes that share the current application's UID. Both paths set the same
 * four builder fields before calling build(). Caller-built records are never marked default, while
 * the UID-based path marks a process as default when its name equals the application's own process
 * name.
 */
package app.process

import android.app.ActivityManager
import android.content.Context
import processinfo.ProcessInfo
import processinfo.ProcessInfoBuilder

object ProcessInfoHelper {

    /**
     * Creates a ProcessInfo instance with the given parameters.
     */
    @JvmStatic
    fun createProcessInfo(processName: String, pid: Int, importance: Int = 0): ProcessInfo {
        val builder = ProcessInfoBuilder(0)
        builder.processName = processName
        builder.pid = pid
        builder.importance = importance
        builder.isDefaultProcess = false
        return builder.build()
    }

    /**
     * Retrieves all running processes that share the same UID as the current process
     * and converts them to a ProcessInfo list.
     */
    @JvmStatic
    fun getSameUidProcesses(context: Context): ArrayList<ProcessInfo> {
        val myUid = context.applicationInfo.uid
        val myProcessName = context.applicationInfo.processName
        // A missing ActivityManager, a service of another type or a null process list all give an
        // empty result rather than an error.
        val activityManager = context.getSystemService("activity") as? ActivityManager
        val runningProcesses = activityManager?.runningAppProcesses ?: emptyList()

        val sameUidProcesses = runningProcesses
            .filterNotNull()
            .filter { it.uid == myUid }
        return sameUidProcesses
            .mapTo(ArrayList(sameUidProcesses.size)) { process ->
                val builder = ProcessInfoBuilder(0)
                // A matching process without a name aborts the whole conversion instead of being
                // skipped.
                builder.processName = process.processName ?: throw NullPointerException("Null processName")
                builder.pid = process.pid
                builder.importance = process.importance
                // Compared by name only, so any process sharing the application's processName is
                // flagged as default.
                builder.isDefaultProcess = process.processName == myProcessName
                builder.build()
            }
    }
}
