// Stand-in for Smaato's ErrorReporter (not served): the logger its request callback writes to.
package com.smaato.sdk.core.errorreport;

import com.smaato.sdk.core.log.Logger;

public class ErrorReporter {
    public final Logger logger;

    public ErrorReporter(Logger logger) {
        this.logger = logger;
    }
}
