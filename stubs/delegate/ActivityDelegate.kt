// Stand-ins for AppCompatDelegateImpl and its PanelFeatureState as the shrinker renamed them (the
// served AppCompat keeps these members private): the panels by menu, and closing them.
package delegate

import android.view.Menu
import android.view.Window

class PanelState(@JvmField val featureId: Int, @JvmField val menu: Menu?)

class ActivityDelegate(@JvmField val window: Window) {
    @JvmField var hasActionBar = false
    @JvmField var isDestroyed = false
    @JvmField var panels: Array<PanelState?>? = null

    fun callOnPanelClosed(featureId: Int, panel: PanelState?, menu: Menu?) {}

    fun closePanel(panel: PanelState, doCallback: Boolean) {}
}
