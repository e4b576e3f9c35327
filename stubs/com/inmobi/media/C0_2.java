// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.C0): only its type is used here.
package com.inmobi.media;

public final class C0_2 {
}
