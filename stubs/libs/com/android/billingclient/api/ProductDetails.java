// Stand-in for Play Billing's ProductDetails (not served here): id and type of a queried product; no offers or prices are made up.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(@NonNull String productId, @NonNull String productType) {
        this.productId = productId;
        this.productType = productType;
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
        return null;
    }

    /** Empty for a subscription (no offer is known without the store), null for other types. */
    @Nullable
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return "subs".equals(productType) ? new ArrayList<>() : null;
    }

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

    public static final class PricingPhase {
        private final long priceMicros;
        private final String formattedPrice;
        private final String billingPeriod;

        private PricingPhase(long priceMicros, String formattedPrice, String billingPeriod) {
            this.priceMicros = priceMicros;
            this.formattedPrice = formattedPrice;
            this.billingPeriod = billingPeriod;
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
