// Stand-in for Smaato's VAST IconParser: the result callbacks its parse hands each child's result to.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class IconParser {
    public static void e(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }

    // The shrunk callback that keeps a child's parse errors for the builder being filled.
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void f(com.smaato.sdk.video.vast.model.Icon.Builder builder, java.util.List errors, ParseResult result) {
        if (result.errors != null) {
            errors.addAll(result.errors);
        }
    }
}
