// Stand-in for Smaato's VastElementException: a VAST element that failed to show.
package com.smaato.sdk.video.vast.widget.element;

public final class VastElementException extends Exception {
}
