// Stand-in for the shrinker-merged Smaato consumer whose kind picks its body; kind 13 runs the
// Runnable it is given.
package consumers

import com.smaato.sdk.core.util.fi.Consumer

class IndexedConsumer(private val kind: Int) : Consumer<Runnable> {
    override fun accept(value: Runnable) {
        if (kind == 13) value.run()
    }
}
