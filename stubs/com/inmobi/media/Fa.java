// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.Fa): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class Fa {
    public static void a(Fa target) {
    }
}
