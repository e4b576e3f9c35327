// Stand-in for Smaato's Logger: formatted log lines by domain.
package com.smaato.sdk.core.log;

public interface Logger {
    void debug(LogDomain domain, String format, Object... args);

    void info(LogDomain domain, String format, Object... args);

    void error(LogDomain domain, String format, Object... args);
}
