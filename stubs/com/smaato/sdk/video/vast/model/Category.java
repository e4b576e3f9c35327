// Stand-in for Smaato's VAST Category model: its builder keeps the authority and category code set on it.
package com.smaato.sdk.video.vast.model;

public final class Category {
    public static final class Builder {
        public String authority;
        public String categoryCode;

        public Builder setAuthority(String authority) {
            this.authority = authority;
            return this;
        }

        public Builder setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
            return this;
        }
    }
}
