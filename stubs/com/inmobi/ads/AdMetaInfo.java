// Stand-in for InMobi's AdMetaInfo: what is known of a loaded ad.
package com.inmobi.ads;

public final class AdMetaInfo {
}
