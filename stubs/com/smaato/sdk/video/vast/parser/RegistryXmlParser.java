// Stand-in for Smaato's VAST RegistryXmlParser: hands the error of a named element to the error consumer.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

public final class RegistryXmlParser {
    public static void d(String name, Exception error, Consumer consumer) {
        consumer.accept(error);
    }
}
