// Stand-in for Smaato's NonNullConsumer (com.smaato.sdk.video.fi): takes one non-null value.
package com.smaato.sdk.video.fi;

public interface NonNullConsumer<T> {
    void accept(T value);
}
