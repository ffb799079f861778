// Stand-in for Play Billing's ProductDetails (not served here): id and type of a queried product; no offers or prices are made up (only a test may give some).
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    @Nullable private final List<SubscriptionOfferDetails> offers;

    ProductDetails(@NonNull String productId, @NonNull String productType) {
        this(productId, productType, null);
    }

    private ProductDetails(String productId, String productType, @Nullable List<SubscriptionOfferDetails> offers) {
        this.productId = productId;
        this.productType = productType;
        this.offers = offers;
    }

    /** Test-only: a subscription product with the offers a test gives it (see BillingClient.setProductDetailsForTest). */
    @VisibleForTesting
    @NonNull
    public static ProductDetails subscriptionForTest(@NonNull String productId, @NonNull List<SubscriptionOfferDetails> offers) {
        return new ProductDetails(productId, "subs", new ArrayList<>(offers));
    }

    @NonNull
    public String getProductId() {
        return productId;
    }

    @NonNull
    public String getProductType() {
        return productType;
    }

    /** None here: no offer is known without the store. */
    @Nullable
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        // Play Billing gives an inapp product its one-time offer here and null only for other
        // types; this stub gives null for every product, so any price or token read from it takes
        // the null path.
        return null;
    }

    /** Empty for a subscription (no offer is known without the store) unless a test gave offers, null for other types. */
    @Nullable
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (offers != null) return new ArrayList<>(offers);
        return "subs".equals(productType) ? new ArrayList<>() : null;
    }

    /**
     * Holds only the offer token, while Play Billing's one-time offer also gives the price in
     * micros, the formatted price and the currency code; nothing in this stub makes one.
     */
    public static final class OneTimePurchaseOfferDetails {
        private final String offerToken;

        private OneTimePurchaseOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        @NonNull
        public String getOfferToken() {
            return offerToken;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        @Nullable private final String offerId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        private SubscriptionOfferDetails(String basePlanId, @Nullable String offerId, String offerToken,
                PricingPhases pricingPhases) {
            this.basePlanId = basePlanId;
            this.offerId = offerId;
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        /** Test-only: an offer (a base plan when offerId is null) with its pricing phases. */
        @VisibleForTesting
        @NonNull
        public static SubscriptionOfferDetails forTest(@NonNull String basePlanId, @Nullable String offerId,
                @NonNull String offerToken, @NonNull List<PricingPhase> phases) {
            return new SubscriptionOfferDetails(basePlanId, offerId, offerToken, new PricingPhases(new ArrayList<>(phases)));
        }

        @NonNull
        public String getBasePlanId() {
            return basePlanId;
        }

        @Nullable
        public String getOfferId() {
            return offerId;
        }

        @NonNull
        public String getOfferToken() {
            return offerToken;
        }

        @NonNull
        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        private PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        @NonNull
        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    /**
     * Play Billing's pricing phase also gives the currency code, the recurrence mode and the
     * billing cycle count; this one keeps only price, formatted price and billing period.
     */
    public static final class PricingPhase {
        private final long priceMicros;
        private final String formattedPrice;
        private final String billingPeriod;

        private PricingPhase(long priceMicros, String formattedPrice, String billingPeriod) {
            this.priceMicros = priceMicros;
            this.formattedPrice = formattedPrice;
            this.billingPeriod = billingPeriod;
        }

        /** Test-only: a pricing phase, e.g. (9_990_000, "€9.99", "P1M"). */
        @VisibleForTesting
        @NonNull
        public static PricingPhase forTest(long priceMicros, @NonNull String formattedPrice, @NonNull String billingPeriod) {
            return new PricingPhase(priceMicros, formattedPrice, billingPeriod);
        }

        public long getPriceMicros() {
            return priceMicros;
        }

        @NonNull
        public String getFormattedPrice() {
            return formattedPrice;
        }

        @NonNull
        public String getBillingPeriod() {
            return billingPeriod;
        }
    }
}
