// Stand-in for Smaato's VAST URL loader (an SDK internal, not served): the in-flight flag and the
// logger its failure lambda reads.
package vast

import com.smaato.sdk.core.log.Logger
import java.util.concurrent.atomic.AtomicBoolean

class VastUrlLoader(@JvmField val logger: Logger) {
    @JvmField
    val loading = AtomicBoolean(false)
}
