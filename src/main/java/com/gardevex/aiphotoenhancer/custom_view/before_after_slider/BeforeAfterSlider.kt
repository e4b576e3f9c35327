package com.gardevex.aiphotoenhancer.custom_view.before_after_slider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.gardevex.aiphotoenhancer.R
import ui.slider.BooleanNoOpLambda
import ui.slider.ImageLoadTask

/**
 * Shows a before image under an after image that is clipped from the left at the seek bar's
 * position (ImageLoadTask wraps the after image in a ClipDrawable and ties it to the seek bar).
 */
class BeforeAfterSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /** The before and after images with the watermark: what is saved as the result. */
    val resultView: FrameLayout? = FrameLayout(context)
    val beforeImgView: ImageView? = ImageView(context)
    val afterImgView: ImageView? = ImageView(context)
    val watermark: ImageView? = ImageView(context)
    val watermarkCancel: ImageView? = ImageView(context)
    val watermarkAdIndicator: ImageView? = ImageView(context)
    val seekBarView: SeekBar? = SeekBar(context)
    val tvBefore: TextView? = TextView(context)
    val tvAfter: TextView? = TextView(context)

    init {
        val match = LayoutParams.MATCH_PARENT
        for (image in listOf(beforeImgView!!, afterImgView!!)) {
            image.scaleType = ImageView.ScaleType.FIT_XY
            resultView!!.addView(image, FrameLayout.LayoutParams(match, match))
        }
        watermark!!.visibility = View.GONE
        resultView!!.addView(watermark, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        addView(resultView, LayoutParams(match, match))
        watermarkCancel!!.visibility = View.GONE
        watermarkAdIndicator!!.visibility = View.GONE
        addView(watermarkCancel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_BOTTOM); addRule(ALIGN_PARENT_END)
        })
        addView(watermarkAdIndicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_BOTTOM); addRule(ALIGN_PARENT_END)
        })
        // ClipDrawable levels run from 0 to 10000; the split starts in the middle.
        seekBarView!!.max = 10000
        seekBarView.progress = 5000
        seekBarView.visibility = View.INVISIBLE
        addView(seekBarView, LayoutParams(match, match))
        tvBefore!!.setText(R.string.before_after_slider_before)
        tvAfter!!.setText(R.string.before_after_slider_after)
        addView(tvBefore, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_TOP); addRule(ALIGN_PARENT_START)
        })
        addView(tvAfter, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_TOP); addRule(ALIGN_PARENT_END)
        })
    }

    var beforeImageDrawable: Drawable?
        get() = beforeImgView?.drawable
        @JvmName("assignBeforeImageDrawable") set(value) = setBeforeImageDrawable(value)

    var afterImage: Drawable?
        get() = afterImgView?.drawable
        @JvmName("assignAfterImage") set(value) = setAfterImage(value)

    fun setBeforeImageDrawable(drawable: Drawable?) {
        beforeImgView?.setImageDrawable(drawable)
    }

    fun setBeforeImage(drawable: Drawable?) = setBeforeImageDrawable(drawable)

    /** Shows [bitmap] as the before image; [callback] gets true when it could not be shown. */
    fun setBeforeImage(bitmap: Bitmap, callback: (Boolean) -> Any?) {
        val view = beforeImgView
        if (view == null) {
            callback(true)
            return
        }
        view.setImageBitmap(bitmap)
        callback(false)
    }

    /** The after image (a BitmapDrawable) is clipped at the seek bar, off the main thread. */
    fun setAfterImage(drawable: Drawable?) {
        if (drawable == null) {
            afterImgView?.setImageDrawable(null)
            return
        }
        load(drawable, BooleanNoOpLambda.NO_OP_FIRST)
    }

    /** Loads [bitmap] as the after image; [callback] gets true once it is shown, false if not. */
    fun processBitmap(bitmap: Bitmap, callback: (Boolean) -> Any?) = load(bitmap) { callback(it) }

    private fun load(image: Any, callback: (Boolean) -> Unit) {
        ImageLoadTask(afterImgView!!, seekBarView!!, true, tvBefore, tvAfter, context, this, callback).execute(image)
    }

    fun setSeekBarVisible(visible: Boolean) {
        seekBarView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
