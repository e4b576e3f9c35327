// Stand-in for Smaato's MraidAudioVolumeLevel: the audio volume told to an MRAID ad.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class MraidAudioVolumeLevel {
}
