// Stand-in for Smaato's VAST build result: the built value and the errors met.
package com.smaato.sdk.video.vast.buildlight;

import java.util.Set;

public final class VastResult {
    public final Object value;
    public final Set errors;

    public VastResult(Object value, Set errors) {
        this.value = value;
        this.errors = errors;
    }
}
