// Stand-in for Vungle SDK internals merged by the shrinker under this name (not served): a download request.
package com.vungle.ads.internal.downloader;

public class DownloadRequest {}
