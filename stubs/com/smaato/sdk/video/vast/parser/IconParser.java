// Stand-in for Smaato's VAST IconParser: the result callbacks its parse hands each child's result to.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class IconParser {
    public static void e(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }
}
