// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.f6): only its type is used here.
package com.inmobi.media;

public final class f6_2 {
}
