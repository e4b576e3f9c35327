// Thin subclass under the shrunk name a_2 of Glide's StreamLocalUriFetcher (served), with the
// shrinker's extra kind argument last.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

class a_2(resolver: ContentResolver, uri: Uri?, kind: Int) : StreamLocalUriFetcher(resolver, uri)
