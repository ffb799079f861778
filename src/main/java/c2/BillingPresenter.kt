package c2

import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v4.media.j_2
import app.network.api.UsersApi
import ui.base.BasePresenter
import c3.q_2
import c3.t_2
import c3.u_2
import c3.w_2
import managers.BillingConnectionListener
import app.badges.BillingManager
import managers.PremiumView
import managers.UserManager

class BillingPresenter(
    val subscriptionManager: BillingManager,
    val usersService: UsersApi,
    val userManager: UserManager
) : BasePresenter()
{
    /**
     * Queries the product details when the billing client has already been started,
     * otherwise starts the connection to the billing service.
     */
    fun connect(onBillingClientConnectedListener: PremiumView) {
        val manager = subscriptionManager
        // Stays 1 only when the first resolved service has no serviceInfo; every other failure
        // path overwrites it.
        var responseCode = 1
        if (manager.hasBeenStarted) {
            val billingClient = manager.billingClient
            val params = manager.productDetailsParams
            // Each failure branch below still calls this callback with an empty list, so the
            // listener always gets a result.
            val callback = androidx.navigation.ui.d_2(2, manager, onBillingClientConnectedListener)
            if (!billingClient.a()) {
                val result = w_2.g
                val event = u_2.b(2, 7, result)
                (billingClient.f as a0.a_2).i(event)
                callback.e(result, ArrayList())
            } else if (!billingClient.p) {
                com.google.android.gms.internal.play_billing.u_2.e("BillingClient",
                    "Querying product details is not supported.")
                val result = w_2.l
                val event = u_2.b(20, 7, result)
                (billingClient.f as a0.a_2).i(event)
                callback.e(result, ArrayList())
            } else if (billingClient.d(q_2(billingClient, params, callback, 0), 30000L, j_2(billingClient, callback, 1),
                    if (Looper.myLooper() == null) billingClient.c else Handler(Looper.myLooper()!!)) == null) {
                // Reached when d returns null. State 0 or 3 reports w_2.g, and any other state
                // reports w_2.e.
                val result = if (billingClient.a != 0 && billingClient.a != 3) {
                    w_2.e
                } else {
                    w_2.g
                }
                val event = u_2.b(25, 7, result)
                (billingClient.f as a0.a_2).i(event)
                callback.e(result, ArrayList())
            }
        } else {
            val billingClient = manager.billingClient
            // Every branch below notifies this listener, except a successful bind, which returns
            // early.
            val connectionListener = BillingConnectionListener(manager, onBillingClientConnectedListener)
            if (billingClient.a()) {
                com.google.android.gms.internal.play_billing.u_2.d("BillingClient",
                    "Service connection is valid. No need to re-initialize.")
                val event = u_2.c(6)
                (billingClient.f as a0.a_2).j(event)
                connectionListener.a(w_2.f)
            } else if (billingClient.a == 1) {
                com.google.android.gms.internal.play_billing.u_2.e("BillingClient",
                    "Client is already in the process of connecting to billing service.")
                val result = w_2.c
                val event = u_2.b(37, 6, result)
                (billingClient.f as a0.a_2).i(event)
                connectionListener.a(result)
            } else if (billingClient.a == 3) {
                com.google.android.gms.internal.play_billing.u_2.e("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.")
                val result = w_2.g
                val event = u_2.b(38, 6, result)
                (billingClient.f as a0.a_2).i(event)
                connectionListener.a(result)
            } else {
                // Setting state 1 before binding sends a concurrent connect into the
                // already-connecting branch instead of binding twice.
                billingClient.a = 1
                com.google.android.gms.internal.play_billing.u_2.d("BillingClient", "Starting in-app billing setup.")
                billingClient.h = t_2(billingClient, connectionListener)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                // Restricts resolution to services in the com.android.vending package.
                intent.setPackage("com.android.vending")
                val list = billingClient.e.packageManager.queryIntentServices(intent, 0)
                if (list != null && !list.isEmpty()) {
                    val serviceInfo = list[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        // Binds only when the first match belongs to com.android.vending and names
                        // a class.
                        if ("com.android.vending" == packageName && name != null) {
                            val componentName = ComponentName(packageName, name)
                            // The copy gets the explicit component, and the original intent is
                            // left untouched.
                            val intent2 = Intent(intent)
                            intent2.component = componentName
                            intent2.putExtra("playBillingLibraryVersion", billingClient.b)
                            // Flag 1 is Context.BIND_AUTO_CREATE.
                            if (billingClient.e.bindService(intent2, billingClient.h, 1)) {
                                com.google.android.gms.internal.play_billing.u_2.d("BillingClient",
                                    "Service was bonded successfully.")
                                // State stays 1, and the listener is not called here.
                                return
                            }
                            com.google.android.gms.internal.play_billing.u_2.e("BillingClient",
                                "Connection to Billing service is blocked.")
                            // Codes 39, 40 and 41 record in the logged event why setup failed.
                            responseCode = 39
                        } else {
                            com.google.android.gms.internal.play_billing.u_2.e("BillingClient",
                                "The device doesn't have valid Play Store.")
                            responseCode = 40
                        }
                    }
                } else {
                    responseCode = 41
                }
                // Resetting to 0 lets a later connect try setup again instead of reporting that it
                // is already connecting.
                billingClient.a = 0
                com.google.android.gms.internal.play_billing.u_2.d("BillingClient",
                    "Billing service unavailable on device.")
                val result = w_2.b
                val event = u_2.b(responseCode, 6, result)
                (billingClient.f as a0.a_2).i(event)
                connectionListener.a(result)
            }
        }
    }
}
