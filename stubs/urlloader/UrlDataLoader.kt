// Stand-in for Glide's URL model loader (internal there) as the merged holder builds it: it holds
// the factory it is built from.
package urlloader

import loader.FetchLoader

class UrlDataLoader(@JvmField val factory: Any?) : FetchLoader
