// Stand-in for Smaato's functional interface com.smaato.sdk.core.util.fi.Function (the SDK is not here).
package com.smaato.sdk.core.util.fi;

public interface Function<T, R> {
    R apply(T t);
}
