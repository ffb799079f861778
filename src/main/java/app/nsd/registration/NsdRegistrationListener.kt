/*
 * Sends NSD registration outcomes to NsdRegistration.handleRegistrationFailure with the onFailure
 * text given at construction. Unregistration callbacks are ignored.
 */
package app.nsd.registration

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

internal class NsdRegistrationListener(
    private val expectedServiceName: String,
    private val onFailure: String
) : NsdManager.RegistrationListener {
    /**
     * The error code is not used, so every failure takes the same path as a name mismatch.
     */
    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        NsdRegistration.handleRegistrationFailure(onFailure)
    }

    /**
     * NsdManager can rename a service to resolve a name conflict, which is why the registered name
     * may differ.
     */
    override fun onServiceRegistered(info: NsdServiceInfo) {
        // A service registered under another name is handled like a failed registration.
        if (expectedServiceName != info.serviceName) {
            NsdRegistration.handleRegistrationFailure(onFailure)
        }
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {}

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
    }
}
