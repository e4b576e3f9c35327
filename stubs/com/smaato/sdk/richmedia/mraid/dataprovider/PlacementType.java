// Stand-in for Smaato's PlacementType: where an MRAID ad is placed.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class PlacementType {
}
