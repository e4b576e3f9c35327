// Stand-in for Smaato's VAST PlayerState: the player's state when an event fires.
package com.smaato.sdk.video.vast.tracking.macro;

public final class PlayerState {
}
