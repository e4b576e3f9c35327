// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.T1): only its type is used here.
package com.inmobi.media;

public final class T1_2 {
}
