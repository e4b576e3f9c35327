// Stand-in for Smaato's Consumer (com.smaato.sdk.core.util.fi): takes one value.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T value);
}
