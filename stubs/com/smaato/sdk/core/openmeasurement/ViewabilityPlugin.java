// Stand-in for Smaato's ViewabilityPlugin: a viewability measurement plugin.
package com.smaato.sdk.core.openmeasurement;

public interface ViewabilityPlugin {
}
