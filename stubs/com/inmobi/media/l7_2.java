// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.l7): the ad handed to L7_2's click.
package com.inmobi.media;

public final class l7_2 {
}
