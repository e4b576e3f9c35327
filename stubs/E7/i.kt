// Balloon's Builder (com.skydoves.balloon, served) under its shrunk name: each shrunk field is the
// real builder's property of that place (sizes already in px), and p_2 builds the served Balloon.
// F, G and U take other JVM names than f, g and u.
package E7

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.Balloon

class i(context: Context) {
    val real = Balloon.Builder(context)

    var c: Int get() = real.width; set(v) { real.width = v }
    var d: Int get() = real.paddingLeft; set(v) { real.paddingLeft = v }
    var e: Int get() = real.paddingTop; set(v) { real.paddingTop = v }
    var f: Int get() = real.paddingRight; set(v) { real.paddingRight = v }
    var g: Int get() = real.paddingBottom; set(v) { real.paddingBottom = v }
    var h: Int get() = real.marginRight; set(v) { real.marginRight = v }
    var i: Int get() = real.marginLeft; set(v) { real.marginLeft = v }
    var j: Int get() = real.marginTop; set(v) { real.marginTop = v }
    var m: Int get() = real.arrowSize; set(v) { real.arrowSize = v }
    var o: d_2 get() = real.arrowPositionRules; set(v) { real.arrowPositionRules = v }
    var s: Int get() = real.backgroundColor; set(v) { real.backgroundColor = v }
    var t: Float get() = real.cornerRadius; set(v) { real.cornerRadius = v }
    var u: CharSequence get() = real.text; set(v) { real.text = v }
    var v: Int get() = real.textColor; set(v) { real.textColor = v }
    var w: Float get() = real.textSize; set(v) { real.textSize = v }
    @get:JvmName("getF_") @set:JvmName("setF_")
    var F: u_2? = null
        set(v) { field = v; real.onBalloonClickListener = v }
    @get:JvmName("getG_") @set:JvmName("setG_")
    var G: Boolean get() = real.dismissWhenTouchOutside; set(v) { real.dismissWhenTouchOutside = v }
    var K: LifecycleOwner? get() = real.lifecycleOwner; set(v) { real.lifecycleOwner = v }
    var N: r_2 get() = real.balloonAnimation; set(v) { real.balloonAnimation = v }
    @get:JvmName("getU_") @set:JvmName("setU_")
    var U: Boolean get() = real.isAttachedInDecor; set(v) { real.isAttachedInDecor = v }
}
