/*
 * Moves the top drawable's clip level with the seek bar, using progress directly as the level. In
 * one mode it also shows or hides the before and after labels.
 */
package ui.slider

import android.graphics.drawable.ClipDrawable
import android.view.View
import android.widget.SeekBar
import app.bitmap.ApiResponseCache

class SliderProgressListener(
    val clipDrawable: ClipDrawable,
    val state: ImageLoadTask
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        clipDrawable.level = seekBar.progress
        if (ApiResponseCache.mode == 2) {
            if (state.showOverlay == true) {
                val seek = state.seekBarRef.get()
                // This applies only when ApiResponseCache.mode is 2 and the task enabled the
                // overlay. At 2500 of 10000 (25%) the before label hides, and at 8000 (80%) the
                // after label hides.
                val percent = seek?.let { progress.toFloat() / it.max * 100 }
                percent?.let {
                    if (it < 30) state.beforeView?.visibility = View.GONE
                    else state.beforeView?.visibility = View.VISIBLE
                    if (it > 70) state.afterView?.visibility = View.GONE
                    else state.afterView?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
