// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.N5): only its type is used here.
package com.inmobi.media;

public final class N5_2 {
}
