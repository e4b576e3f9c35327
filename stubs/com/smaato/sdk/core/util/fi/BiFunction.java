// Stand-in for Smaato's functional interface com.smaato.sdk.core.util.fi.BiFunction (the SDK is not here).
package com.smaato.sdk.core.util.fi;

public interface BiFunction<T, U, R> {
    R apply(T t, U u);
}
