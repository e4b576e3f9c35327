// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.fd): only its type is used here.
package com.inmobi.media;

public final class fd {
}
