// The shrunk name e_2 of Glide's DataFetcher (served), as the merged fetcher factories return it.
package com.bumptech.glide.load.data

typealias e_2 = DataFetcher<*>
