// Stand-in for Smaato's VAST Verification model and its builder.
package com.smaato.sdk.video.vast.model;

public final class Verification {
    public static final class Builder {
    }
}
