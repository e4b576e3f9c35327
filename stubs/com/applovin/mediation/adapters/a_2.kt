// Stand-in for an R8-outlined helper merged under this name (not an AppLovin API):
// t(window, color) sets a plain colour as the window's background.
package com.applovin.mediation.adapters

import android.graphics.drawable.ColorDrawable
import android.view.Window

object a_2 {
    @JvmStatic
    fun t(window: Window, color: Int) = window.setBackgroundDrawable(ColorDrawable(color))
}
