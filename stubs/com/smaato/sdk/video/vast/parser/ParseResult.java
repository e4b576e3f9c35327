// Stand-in for Smaato's VAST ParseResult: a parsed value and the errors met while parsing it.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class ParseResult<T> {
    public final T value;
    public final List errors;

    public ParseResult(T value, List errors) {
        this.value = value;
        this.errors = errors;
    }

    // What each parser's result callback does: the value goes to the first list, the errors to the second.
    static void collect(List values, List errors, ParseResult result) {
        if (result.value != null) {
            values.add(result.value);
        }
        if (result.errors != null) {
            errors.addAll(result.errors);
        }
    }
}
