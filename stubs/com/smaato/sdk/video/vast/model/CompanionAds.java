// Stand-in for Smaato's VAST CompanionAds model: its builder keeps the required value set on it.
package com.smaato.sdk.video.vast.model;

public final class CompanionAds {
    public enum Required {
    }

    public static final class Builder {
        public Required required;

        public Builder setRequired(Required required) {
            this.required = required;
            return this;
        }
    }
}
