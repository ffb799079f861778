// Stand-in for Firebase Messaging's internal intent-handling service (its handle hook), used by androidx/room/d_2.kt.
package ba

import android.content.Intent

abstract class j_2 {
    /** Handles one intent delivered to the service. */
    abstract fun c(intent: Intent)
}
