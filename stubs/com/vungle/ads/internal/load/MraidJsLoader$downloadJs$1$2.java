// Stand-in for Vungle SDK internals merged by the shrinker under this name (not served): the MRAID script download callback; its lambdas a (failed) and b (done) have nothing
// to do offline.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.model.AdPayload;
import java.io.File;

public class MraidJsLoader$downloadJs$1$2 {
    public static void a(AssetDownloadListener.DownloadError error, DownloadRequest request, AdPayload payload, File file) {}

    public static void b(File file, File target, AdPayload payload, File dir) {}
}
