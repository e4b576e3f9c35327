// Stand-in for Smaato's BiConsumer (com.smaato.sdk.core.util.fi): takes two values.
package com.smaato.sdk.core.util.fi;

public interface BiConsumer<T, U> {
    void accept(T first, U second);
}
