// Stand-in for Smaato's internal FunctionUtils: c is the identity function's body (shrunk name).
package com.smaato.sdk.core.util.fi;

public final class FunctionUtils {
    private FunctionUtils() {}

    public static Object c(Object value) {
        return value;
    }
}
