// Stand-in for the AppsFlyer purchase connector's PurchaseClient: only its two event data sources,
// whose onNewPurchases takes the purchase events as plain objects (as the app's merged callback
// a_2 overrides it for both at once).
package com.appsflyer.api;

import java.util.List;
import java.util.Map;

public interface PurchaseClient {
    interface SubscriptionPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<Object> purchaseEvents);
    }

    interface InAppPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<Object> purchaseEvents);
    }
}
