// Thin subclass under the shrunk name j of Glide's StreamAssetPathFetcher (served), with the
// shrinker's extra kind argument last.
package com.bumptech.glide.load.data

import android.content.res.AssetManager

class j(manager: AssetManager, assetPath: String, kind: Int) : StreamAssetPathFetcher(manager, assetPath)
