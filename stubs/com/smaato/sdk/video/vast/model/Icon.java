// Stand-in for Smaato's VAST Icon model and its builder.
package com.smaato.sdk.video.vast.model;

public final class Icon {
    public static final class Builder {
    }
}
