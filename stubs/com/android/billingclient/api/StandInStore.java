// Stand-in for the Google Play store behind Play Billing (no such class in the library): it lists each
// product asked for with a price read from its id (weekly, monthly, quarterly, yearly plans; trials
// start with a free phase; one-time products), and it sells nothing: every purchase flow ends
// USER_CANCELED and the user owns no purchases.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class StandInStore {
    private StandInStore() {}

    static ProductDetails details(QueryProductDetailsParams.Product product) {
        String id = product.getProductId();
        String title = id + " (stand-in store)";
        if (BillingClient.ProductType.INAPP.equals(product.getProductType())) {
            long micros = 19_990_000L;
            return new ProductDetails(id, BillingClient.ProductType.INAPP, title, title,
                    new ProductDetails.OneTimePurchaseOfferDetails(format(micros), micros, "USD"), null);
        }
        String lower = id.toLowerCase(Locale.ROOT);
        String period;
        long micros;
        if (lower.contains("week")) { period = "P1W"; micros = 4_990_000L; }
        else if (lower.contains("month")) { period = "P1M"; micros = 9_990_000L; }
        else if (lower.contains("quar")) { period = "P3M"; micros = 24_990_000L; }
        else { period = "P1Y"; micros = 39_990_000L; }
        List<ProductDetails.PricingPhase> phases = new ArrayList<>();
        if (lower.contains("trial")) {
            phases.add(new ProductDetails.PricingPhase("Free", 0L, "USD", "P3D", 1, 2));
        }
        phases.add(new ProductDetails.PricingPhase(format(micros), micros, "USD", period, 0, 1));
        ProductDetails.SubscriptionOfferDetails basePlan = new ProductDetails.SubscriptionOfferDetails(
                id, null, "offer-token-" + id, Collections.emptyList(), new ProductDetails.PricingPhases(phases));
        return new ProductDetails(id, BillingClient.ProductType.SUBS, title, title, null,
                Collections.singletonList(basePlan));
    }

    private static String format(long micros) {
        return String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
    }
}
