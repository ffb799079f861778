// Stand-in for the Facebook SDK's internal application context lookup, used by exercise/view/DispatchRunnable.kt.
package appcontext

import android.app.ActivityThread
import android.content.Context

object AppContextProvider {
    /** The Application of this process; throws before one runs. */
    @JvmStatic
    fun get(): Context = checkNotNull(ActivityThread.currentApplication()) { "No Application is running in this process." }
}
