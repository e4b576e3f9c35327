// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.n1): only its type is used here.
package com.inmobi.media;

public final class n1_2 {
}
