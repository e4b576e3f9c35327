// Stand-in for Smaato's VAST JavaScriptResource: a verification script.
package com.smaato.sdk.video.vast.model;

public final class JavaScriptResource {
}
