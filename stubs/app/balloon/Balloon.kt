// Stand-in for the Balloon library's popup (com.skydoves.balloon.Balloon) as the library's copied
// internals under app.balloon reach it: its context, builder, card view, body and overlay windows,
// handler, auto-dismiss runnable and showing flag (private in the served library). Dismissing closes both windows.
package app.balloon

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow

class Balloon(val context: Context, val builder: BalloonBuilder) {
    class Binding(val balloonCard: View)

    val binding = Binding(FrameLayout(context))
    val bodyWindow = PopupWindow(binding.balloonCard)
    val overlayWindow = PopupWindow(context)
    val handler = Handler(Looper.getMainLooper())
    val autoDismissRunnable = Runnable { dismiss() }

    var isShowing = false

    fun dismiss() {
        isShowing = false
        handler.removeCallbacks(autoDismissRunnable)
        bodyWindow.dismiss()
        overlayWindow.dismiss()
    }
}
