// Stand-in for GMS's internal MessengerCompat, used by app/dispatch/TaggedDispatcher.kt.
package ipc

import android.os.IBinder

/** The compat form of a Messenger channel over [binder]. */
class MessengerCompat(@JvmField val binder: IBinder)
