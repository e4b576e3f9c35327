// Stand-in for Smaato's rewarded EventListener: the listener of a rewarded ad.
package com.smaato.sdk.rewarded;

public interface EventListener {
}
