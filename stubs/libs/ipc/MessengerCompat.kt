// Stand-in for GMS's internal MessengerCompat, used by app/dispatch/TaggedDispatcher.kt.
package ipc

import android.os.IBinder
import android.os.Message
import android.os.Parcel

/** The compat form of a Messenger channel over [binder]. */
class MessengerCompat(@JvmField val binder: IBinder) {

    /** Sends [message] one-way to the binder that the dispatcher took for the compat descriptor. */
    fun send(message: Message) {
        val data = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.iid.IMessengerCompat")
            message.writeToParcel(data, 0)
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}
