// RxJava's SubscriptionHelper.validate under the name the RxJava copies in reactive/ call.
package vb

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper
import org.reactivestreams.Subscription

object e {
    /** True when [next] may be taken: it is non-null and [current] is still unset (else next is cancelled and the error reported). */
    @JvmStatic
    fun g(current: Subscription?, next: Subscription?): Boolean = SubscriptionHelper.validate(current, next)
}
