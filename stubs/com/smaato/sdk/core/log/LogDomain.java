// Stand-in for Smaato's LogDomain: the part of the SDK a log line comes from.
package com.smaato.sdk.core.log;

public enum LogDomain {
    BROWSER,
    VAST,
    UNIFIED_BIDDING
}
