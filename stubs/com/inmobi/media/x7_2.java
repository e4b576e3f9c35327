// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.x7): only its type is used here.
package com.inmobi.media;

public final class x7_2 {
}
