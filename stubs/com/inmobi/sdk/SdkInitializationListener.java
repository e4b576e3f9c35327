// Stand-in for InMobi's SdkInitializationListener: told when the SDK's start ends, with the error if it failed.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
