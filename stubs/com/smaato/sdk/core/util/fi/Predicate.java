// Stand-in for Smaato's functional interface com.smaato.sdk.core.util.fi.Predicate (the SDK is not here).
package com.smaato.sdk.core.util.fi;

public interface Predicate<T> {
    boolean test(T t);
}
