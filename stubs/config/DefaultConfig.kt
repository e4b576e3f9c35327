// Stand-in for Coil's DEFAULT_REQUEST_OPTIONS (internal to the served coil-base): its default
// request options.
package config

import coil.request.DefaultRequestOptions

object DefaultConfig {
    @JvmField
    val DEFAULTS = DefaultRequestOptions()
}
