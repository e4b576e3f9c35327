// Stand-in for Smaato's VAST VideoClicks model and its builder.
package com.smaato.sdk.video.vast.model;

public final class VideoClicks {
    public static final class Builder {
    }
}
