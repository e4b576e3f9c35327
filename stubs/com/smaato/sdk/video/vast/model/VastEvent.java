// Stand-in for Smaato's VastEvent: the VAST tracking events that are fired.
package com.smaato.sdk.video.vast.model;

public enum VastEvent {
    CREATIVE_VIEW
}
