// Stand-in for Smaato's internal AdQualityViolationReporter: the report callback its lambda was merged
// into; nothing is reported here.
package com.smaato.sdk.core.violationreporter;

public final class AdQualityViolationReporter {
    public static void a(AdQualityViolationReporter reporter, String report) {
    }
}
