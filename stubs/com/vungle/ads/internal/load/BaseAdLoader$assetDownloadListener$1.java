// Stand-in for Vungle SDK internals merged by the shrinker under this name (not served): the loader's asset listener; its lambda a has nothing to do offline.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.DownloadRequest;
import java.io.File;

public class BaseAdLoader$assetDownloadListener$1 {
    public static void a(File file, BaseAdLoader$assetDownloadListener$1 listener, DownloadRequest request, BaseAdLoader loader) {}
}
