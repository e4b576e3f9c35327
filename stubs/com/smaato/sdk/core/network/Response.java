// Stand-in for Smaato's network response (not served): its HTTP status code.
package com.smaato.sdk.core.network;

public interface Response {
    int responseCode();
}
