// Kotlin's kotlin.math rounding under its shrunk name: b = Float.roundToInt().
package n9

import kotlin.math.roundToInt

object b_2 {
    @JvmStatic
    fun b(x: Float): Int = x.roundToInt()
}
