// Stand-in for DataTransport's TransportBackendDiscovery (the library is not served here), used by app/dispatch/TaggedDispatcher.kt.
package com.google.android.datatransport.runtime.backends

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** A service that is never bound: its manifest metadata lists the transport backends. */
class TransportBackendDiscovery : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
