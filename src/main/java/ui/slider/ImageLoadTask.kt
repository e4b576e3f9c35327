/*
 * Builds the clipped top layer of a before/after slider off the main thread and links it to a seek
 * bar. doInBackground turns the first argument into a bitmap scaled to the image view and wraps it
 * in a ClipDrawable revealed from the left. onPostExecute installs it, lets a
 * SliderProgressListener drive its level, and reports the outcome via callback and the slider's
 * seek bar visibility. Views are held weakly so a pending task does not keep them alive.
 */
package ui.slider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.os.AsyncTask
import android.os.Looper
import android.view.Gravity
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gardevex.aiphotoenhancer.custom_view.before_after_slider.BeforeAfterSlider
import java.lang.ref.WeakReference

@Suppress("DEPRECATION")
class ImageLoadTask(
    imageView: ImageView,
    seekBar: SeekBar,
    val showOverlay: Boolean?,
    val beforeView: TextView?,
    val afterView: TextView?,
    val context: Context,
    val slider: BeforeAfterSlider?,
    val callback: (Boolean) -> Unit
) : AsyncTask<Any, Void, ClipDrawable?>() {

    val imageRef = WeakReference(imageView)
    val seekBarRef = WeakReference(seekBar)

    override fun doInBackground(vararg args: Any?): ClipDrawable? {
        if (Looper.myLooper() != null) Looper.prepare()
        return try {
            val obj = args[0]
            // String and Bitmap inputs go through Glide's blocking get, which is allowed off the
            // main thread. Any other input must be a BitmapDrawable, and a failed cast or load
            // yields null.
            val bitmap: Bitmap = when (obj) {
                is String -> {
                    Glide.with(context).asBitmap().load(obj)
                        .submit().get() as Bitmap
                }
                is Bitmap -> {
                    Glide.with(context).asBitmap().load(obj).submit().get() as Bitmap
                }
                else -> (obj as BitmapDrawable).bitmap
            }

            // Scale to the view's size when the view has been laid out
            val gifDrawable = try {
                if (imageRef.get() == null) bitmap
                else imageRef.get()?.let {
                    val w = it.width
                    val h = it.height
                    // An unmeasured view reports 0, so a view measuring 1080 by 0 keeps the bitmap
                    // unscaled.
                    if (w > 0 && h > 0) Bitmap.createScaledBitmap(bitmap, w, h, false) else bitmap
                } ?: bitmap
            } catch (e: Exception) {
                e.printStackTrace(); bitmap
            } catch (e: OutOfMemoryError) {
                // If scaling runs out of memory, the unscaled bitmap is used.
                bitmap
            }

            ClipDrawable(BitmapDrawable(context.resources, gifDrawable), Gravity.LEFT, ClipDrawable.HORIZONTAL)
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
    }

    override fun onPostExecute(result: ClipDrawable?) {
        // If the image view was collected, the load is reported as failed.
        if (imageRef.get() == null) {
            callback(false); slider?.setSeekBarVisible(false); return
        }
        if (result != null) {
            seekBarRef.get()?.setOnSeekBarChangeListener(SliderProgressListener(result, this))
            imageRef.get()?.setImageDrawable(result)
            // Levels run from 0 to 10000. A new ClipDrawable starts at 0, so it takes the seek
            // bar's progress, or 5000 (half revealed) if the seek bar is gone.
            if (result.level != 0) result.level = 5000 else result.level = seekBarRef.get()?.progress ?: 5000
            callback(true)
            slider?.setSeekBarVisible(true)
        } else {
            callback(false); slider?.setSeekBarVisible(false)
        }
    }
}
