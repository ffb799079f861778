// Stand-in for Play Billing (not served here): answers unpaid; a purchase only comes from a test's own setPurchasesForTest call.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no Play Store here. startConnection succeeds; a product query answers with the
 * products asked for, a subscription with the stand-in store's four base plans; launchBillingFlow ends as
 * USER_CANCELED with no purchases, unless a test has called {@link #setPurchasesForTest} first.
 * Callbacks arrive on the main thread.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    @Nullable private static List<Purchase> purchasesForTest;
    @Nullable private static List<ProductDetails> productDetailsForTest;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder();
    }

    /** Test-only: the purchases the next launchBillingFlow delivers (null clears). The app never calls this. */
    @VisibleForTesting
    public static synchronized void setPurchasesForTest(@Nullable List<Purchase> purchases) {
        purchasesForTest = purchases == null ? null : new ArrayList<>(purchases);
    }

    /** Test-only: the store's catalogue a product query answers from (null clears: each product asked for, id and type only). The app never calls this. */
    @VisibleForTesting
    public static synchronized void setProductDetailsForTest(@Nullable List<ProductDetails> details) {
        productDetailsForTest = details == null ? null : new ArrayList<>(details);
    }

    private static synchronized boolean hasProductDetailsForTest() {
        return productDetailsForTest != null;
    }

    @Nullable
    private static synchronized ProductDetails productDetailsForTest(String productId) {
        if (productDetailsForTest == null) return null;
        for (ProductDetails d : productDetailsForTest) if (d.getProductId().equals(productId)) return d;
        return null;
    }

    private static synchronized List<Purchase> takePurchasesForTest() {
        List<Purchase> purchases = purchasesForTest;
        purchasesForTest = null;
        return purchases;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(@NonNull BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params,
            @NonNull ProductDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            if (hasProductDetailsForTest()) {
                // A catalogue given by a test answers only the products it holds.
                ProductDetails given = productDetailsForTest(product.getProductId());
                if (given != null) details.add(given);
            } else if (ProductType.SUBS.equals(product.getProductType())) {
                details.add(ProductDetails.subscriptionForTest(product.getProductId(), storePlans()));
            } else {
                details.add(new ProductDetails(product.getProductId(), product.getProductType()));
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        if (!ready) {
            BillingResult result = disconnected();
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
            return result;
        }
        List<Purchase> purchases = takePurchasesForTest();
        if (purchases != null) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.OK, ""), purchases));
        } else {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "No billing service on this host."), null));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /** The purchases this account owns: none here, as nothing was ever bought from this host. */
    public void queryPurchasesAsync(@NonNull QueryPurchasesParams params, @NonNull PurchasesResponseListener listener) {
        BillingResult result = ready ? new BillingResult(BillingResponseCode.OK, "") : disconnected();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, new ArrayList<>()));
    }

    /** The stand-in store's base plans of a subscription: one, three, six and twelve months. */
    private static List<ProductDetails.SubscriptionOfferDetails> storePlans() {
        String[] periods = {"P1M", "P3M", "P6M", "P1Y"};
        long[] micros = {9_990_000L, 21_990_000L, 35_990_000L, 47_990_000L};
        List<ProductDetails.SubscriptionOfferDetails> plans = new ArrayList<>();
        for (int i = 0; i < periods.length; i++) {
            plans.add(ProductDetails.SubscriptionOfferDetails.forTest(periods[i], null, "token-" + periods[i],
                    List.of(ProductDetails.PricingPhase.forTest(micros[i], String.format(java.util.Locale.ROOT, "€%.2f", micros[i] / 1e6), periods[i]))));
        }
        return plans;
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    public static final class Builder {
        @Nullable private PurchasesUpdatedListener listener;

        private Builder() {}

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
