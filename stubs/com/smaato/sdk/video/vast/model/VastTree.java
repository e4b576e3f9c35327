// Stand-in for Smaato's VAST VastTree model: its builder keeps the version set on it.
package com.smaato.sdk.video.vast.model;

public final class VastTree {
    public static final class Builder {
        public String version;

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
