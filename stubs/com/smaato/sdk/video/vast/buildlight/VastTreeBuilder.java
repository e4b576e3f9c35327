// Stand-in for Smaato's VAST tree builder: a(errors, consumer, result) is the shrunk callback that
// adds a result's errors to the set and hands the result on.
package com.smaato.sdk.video.vast.buildlight;

import com.smaato.sdk.video.fi.NonNullConsumer;
import java.util.HashSet;

public final class VastTreeBuilder {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void a(HashSet errors, NonNullConsumer consumer, VastResult result) {
        if (result.errors != null) {
            errors.addAll(result.errors);
        }
        consumer.accept(result);
    }
}
