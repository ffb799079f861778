// Stand-in for the sign-in SDK's internal device-login advertiser that NsdRegistrationListener reports
// to; the sign-in SDK is a stand-in here and advertises no service, so a failure is only logged.
package app.nsd.registration

import android.util.Log

internal object NsdRegistration {

    fun handleRegistrationFailure(serviceName: String) {
        Log.w("NsdRegistration", "network service registration failed: $serviceName")
    }
}
