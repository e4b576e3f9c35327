// Stand-in for the Open Measurement SDK's MediaEvents (Smaato build): the video events of an ad session.
package com.iab.omid.library.smaato.adsession.media;

public final class MediaEvents {
}
