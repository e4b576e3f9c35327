// Kotlin's Float.roundToInt() under the name the merged dispatcher calls.
package numbers

import kotlin.math.roundToInt

object Rounding {
    @JvmStatic
    fun round(value: Float): Int = value.roundToInt()
}
