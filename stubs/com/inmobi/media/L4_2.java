// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.L4): only its type is used here.
package com.inmobi.media;

public final class L4_2 {
}
