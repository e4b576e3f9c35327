// Stand-in for Smaato's unified-bidding ad markup (the SDK is not here): the markup and when it expires.
package com.smaato.sdk.core.ub;

public final class AdMarkup {
    public final String markup;
    public final long expiresAt;

    public AdMarkup(String markup, long expiresAt) {
        this.markup = markup;
        this.expiresAt = expiresAt;
    }
}
