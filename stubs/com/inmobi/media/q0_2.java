// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.q0): only its type is used here.
package com.inmobi.media;

public final class q0_2 {
}
