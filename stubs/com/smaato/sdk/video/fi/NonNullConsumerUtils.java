// Stand-in for Smaato's NonNullConsumer helpers: a(first, second, value) hands the value to both
// consumers in turn (the shrunk andThen).
package com.smaato.sdk.video.fi;

public final class NonNullConsumerUtils {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void a(NonNullConsumer first, NonNullConsumer second, Object value) {
        first.accept(value);
        second.accept(value);
    }
}
