// Stand-in for Firebase Analytics' connector registrar (not served): the component factory lambda
// ServiceRouter calls. It builds a connector holder over the container; nothing in the app reads it.
package com.google.firebase.analytics.connector.internal;

import components.ComponentContainer;

public class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(ComponentContainer container) {
        return new AnalyticsConnectorRegistrar();
    }
}
