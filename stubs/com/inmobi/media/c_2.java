// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.c): only its type is used here.
package com.inmobi.media;

public final class c_2 {
}
