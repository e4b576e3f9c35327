// Stand-in for Smaato's VAST tracking beacon model (the SDK is not here): the URI to call.
package com.smaato.sdk.video.vast.model;

public final class VastBeacon {
    public final String uri;

    public VastBeacon(String uri) {
        this.uri = uri;
    }
}
