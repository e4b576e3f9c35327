// Stand-in for InMobi's internal ca_2: the purchase-update lambdas (shrunk names) of its in-app
// purchase tracking; InMobi is not here, so the updates are dropped.
package com.inmobi.media;

import java.util.List;

import com.android.billingclient.api.BillingResult;

public final class ca_2 {
    private ca_2() {}

    public static void a(BillingResult result, List<Object> purchases) {
    }

    public static void b(BillingResult result, List<Object> purchases) {
    }
}
