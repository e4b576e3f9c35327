// Balloon's show runnable under its shrunk name: kind 1 shows the balloon a at the placement c on
// the anchor b.
package B5

import E7.p_2
import E7.w_2
import android.view.View

class j(val a: p_2, val b: View, val c: w_2, val d: Int) : Runnable {
    override fun run() {
        if (d == 1) a.show(c)
    }
}
