// Stand-in for Smaato's VAST ArrayXmlClassParser: the result callbacks its parse hands each child's result to.
package com.smaato.sdk.video.vast.parser;

import java.util.ArrayList;
import java.util.List;

public final class ArrayXmlClassParser {
    // The error callback of an item that failed to parse: the error is kept in the list.
    public static void a(ArrayXmlClassParser parser, ArrayList errors, Exception error) {
        errors.add(error);
    }

    public static void c(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }
}
