// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.d): only its type is used here.
package com.inmobi.media;

public final class d_2 {
}
