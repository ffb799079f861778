// Stand-in for DataTransport's internal backend creation context, used by app/dispatch/TaggedDispatcher.kt.
package backends

import android.content.Context

/** What a transport backend factory gets to build a backend from. */
class BackendContext(@JvmField val applicationContext: Context?, @JvmField val config: BackendConfig?)
