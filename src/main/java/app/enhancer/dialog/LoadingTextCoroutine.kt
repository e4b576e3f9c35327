package app.enhancer.dialog

import android.content.Context
import android.widget.TextView
import com.gardevex.aiphotoenhancer.R
import coroutine.context.CoroutineLauncher

/**
 * Three messages show 3 seconds apart, about 9 seconds in all.
 */
internal suspend inline fun loadingText(textView: TextView?, context: Context) {
    // A null mainActivity or disabled ads skips the first message and leaves the old text for 3
    // seconds.
    if (ImageEnhanceDialog.mainActivity?.isAdsDisabled == false)
        textView?.text = context.getString(R.string.ad_allowing_run_in_background)
    CoroutineLauncher.delay(3000L)
    textView?.text = context.getString(R.string.so_payload_integrity_check)
    CoroutineLauncher.delay(3000L)
    textView?.text = context.getString(R.string.image_enhancing)
    CoroutineLauncher.delay(3000L)
}
