/*
 * Holds one subscription option's display strings, selection and best-deal flags, offer token and
 * period.
 */
package app.viewmodel

import com.solvedor.android.data.model.SubscriptionPeriod

data class SubscriptionViewModel(
    val periodResId: Int,
    val price: String,
    val totalPrice: String,
    val discount: String,
    var isSelected: Boolean,
    val isBestDeal: Boolean,
    val offerIdToken: String,
    val subscriptionPeriod: SubscriptionPeriod
)
