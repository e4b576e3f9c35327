// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.y7): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class y7_2 {
    public static void a(Object target, y7_2 argument) {
    }
}
