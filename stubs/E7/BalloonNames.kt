// Balloon's (com.skydoves.balloon, served) enums and click listener under their shrunk names.
package E7

import android.view.View
import com.skydoves.balloon.OnBalloonClickListener

typealias d_2 = com.skydoves.balloon.ArrowPositionRules

typealias r_2 = com.skydoves.balloon.BalloonAnimation

class u_2(val a: (View) -> Unit) : OnBalloonClickListener {
    override fun onBalloonClick(view: View) = a(view)
}
