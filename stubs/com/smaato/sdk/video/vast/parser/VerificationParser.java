// Stand-in for Smaato's VAST VerificationParser: the result callbacks of a Verification's children.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Verification;

import java.util.List;

public final class VerificationParser {
    public static void b(Verification.Builder builder, List errors, ParseResult result) {
        if (result.errors != null) {
            errors.addAll(result.errors);
        }
    }

    public static void d(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }

    public static void g(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }

    // The shrunk callback that keeps a child's parse errors for the builder being filled.
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void f(com.smaato.sdk.video.vast.model.Verification.Builder builder, java.util.List errors, ParseResult result) {
        if (result.errors != null) {
            errors.addAll(result.errors);
        }
    }
}
