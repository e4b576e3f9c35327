// Stand-in for Vungle SDK internals merged by the shrinker under this name (not served): a download listener and its error.
package com.vungle.ads.internal.downloader;

public interface AssetDownloadListener {
    class DownloadError {}
}
