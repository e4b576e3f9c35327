// Stand-in for Smaato's VAST WrapperParser: the result callbacks its parse hands each child's result to.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class WrapperParser {
    public static void g(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }
}
