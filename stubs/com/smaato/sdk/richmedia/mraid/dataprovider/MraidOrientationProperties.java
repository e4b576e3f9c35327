// Stand-in for Smaato's MraidOrientationProperties: the orientation an MRAID ad asks for.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class MraidOrientationProperties {
}
