// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.V9): only its type is used here.
package com.inmobi.media;

public final class V9_2 {
}
