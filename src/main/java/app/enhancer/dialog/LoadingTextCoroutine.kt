/*
 * Cycles the progress text through three messages, three seconds apart, suspending about nine
 * seconds in total. The ad message comes first only when the MainActivity exists and ads are not
 * disabled.
 */
package app.enhancer.dialog

import android.content.Context
import android.widget.TextView
import com.gardevex.aiphotoenhancer.R
import kotlinx.coroutines.delay

internal suspend inline fun loadingText(textView: TextView?, context: Context) {
    if (ImageEnhanceDialog.mainActivity?.isAdsDisabled == false)
        textView?.text = context.getString(R.string.ad_allowing_run_in_background)
    delay(3000L)
    textView?.text = context.getString(R.string.please_wait_for_a_moment)
    delay(3000L)
    textView?.text = context.getString(R.string.image_enhancing)
    delay(3000L)
}
