// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.Pc): only its type is used here.
package com.inmobi.media;

public final class Pc {
}
