// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the image loader; d(sdk, url, view, uri) shows the local uri in the view.
package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.widget.ImageView;

public class ImageViewUtils {
    public static void d(com.applovin.impl.sdk.j sdk, String url, ImageView view, Uri uri) {
        if (view != null) view.setImageURI(uri);
    }
}
