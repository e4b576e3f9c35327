// Stand-in for Smaato's VAST ExtensionParser: c is the shrunk result callback that keeps a child's
// parse errors.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Extension;
import java.util.List;

public final class ExtensionParser {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void c(Extension.Builder builder, List errors, ParseResult result) {
        if (result.errors != null) {
            errors.addAll(result.errors);
        }
    }
}
