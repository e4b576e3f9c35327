// Stand-in for Smaato's internal TextUtils: the query-parameter lambdas (shrunk names) give a
// sanitized pair's name (a) and value (b).
package com.smaato.sdk.core.util;

import android.net.UrlQuerySanitizer;

public final class TextUtils {
    private TextUtils() {}

    public static String a(UrlQuerySanitizer.ParameterValuePair pair) {
        return pair.mParameter;
    }

    public static String b(UrlQuerySanitizer.ParameterValuePair pair) {
        return pair.mValue;
    }
}
