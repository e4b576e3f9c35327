/*
 * Mutable text settings holder using the same text, size, color and gravity defaults as
 * BalloonBuilder.
 */
package app.balloon

import android.content.Context
import android.graphics.Color
import android.view.Gravity

internal class BalloonTextConfig(val context: Context) {
    var text: String = ""
    var textSize: Float = 12f
    var textColor: Int = Color.WHITE
    val showArrow: Boolean = true
    var gravity: Int = Gravity.CENTER
}
