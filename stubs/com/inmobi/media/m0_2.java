// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.m0): only its type is used here.
package com.inmobi.media;

public final class m0_2 {
}
