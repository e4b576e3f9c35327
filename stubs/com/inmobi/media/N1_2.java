// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.N1): only its type is used here.
package com.inmobi.media;

public final class N1_2 {
}
