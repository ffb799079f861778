// Stand-in for an R8-merged ContentObserver, used by app/dispatch/TaggedDispatcher.kt.
package picker

import android.database.ContentObserver
import com.google.android.gms.internal.measurement.a6_2

/** Kind 1 marks the Gservices cache in [target] stale whenever the observed content changes. */
class TaggedObserver(private val target: Any?, private val kind: Int) : ContentObserver(null) {
    override fun onChange(selfChange: Boolean) {
        if (kind == 1) (target as a6_2).a.set(true)
    }
}
