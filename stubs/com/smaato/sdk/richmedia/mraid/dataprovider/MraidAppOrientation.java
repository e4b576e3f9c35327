// Stand-in for Smaato's MraidAppOrientation: the app's orientation told to an MRAID ad.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class MraidAppOrientation {
}
