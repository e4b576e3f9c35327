// Stand-in for InMobi's InMobiAudio: an audio ad.
package com.inmobi.ads;

public final class InMobiAudio {
    public static void a(InMobiAudio target) {
    }
}
