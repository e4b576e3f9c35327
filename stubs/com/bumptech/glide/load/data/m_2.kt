// Thin subclass under the shrunk name m_2 of Glide's StreamLocalUriFetcher (served), with the
// shrinker's extra kind argument first.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

class m_2(kind: Int, uri: Uri, resolver: ContentResolver) : StreamLocalUriFetcher(resolver, uri)
