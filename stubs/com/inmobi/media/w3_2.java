// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.w3): only its type is used here.
package com.inmobi.media;

public final class w3_2 {
}
