// Stand-in for AppsFlyer's MediationNetwork: the mediation network an ad revenue report names.
package com.appsflyer;

public enum MediationNetwork {
    APPLOVIN_MAX
}
