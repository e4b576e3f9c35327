/*
 * Reacts to rating bar changes by updating the emoji image and the rate-now button, both taken
 * from the ResourceManager that RateUsDialogFragment filled.
 */
package app.enhancer.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.data.ResourceManager
import com.gardevex.aiphotoenhancer.R

class RatingChangeListener(
    val binding: ResourceManager,
    val context: Context
) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        val emoji = binding.extra as ImageView
        val ratingNumber = binding.reference as TextView

        // Only the exact whole ratings 1 to 5 pick their own drawable. A rating of 0 or a fraction
        // such as 3.5 falls back to ic_1.
        when (rating) {
            1.0f -> emoji.setImageResource(R.drawable.ic_1)
            2.0f -> emoji.setImageResource(R.drawable.ic_2)
            3.0f -> emoji.setImageResource(R.drawable.ic_3)
            4.0f -> emoji.setImageResource(R.drawable.ic_4)
            5.0f -> emoji.setImageResource(R.drawable.ic_5)
            else -> emoji.setImageResource(R.drawable.ic_1)
        }

        // Only exactly 0 disables the button. A rating of 3.5 shows ic_1 but leaves the button
        // enabled and clickable.
        if (rating == 0.0f) {
            ratingNumber.setBackgroundResource(R.drawable.btn_dis_rate_dialog)
            ratingNumber.setTextColor(context.resources.getColor(R.color.tv_intro_highlight, null))
            ratingNumber.isClickable = false
        } else {
            ratingNumber.setBackgroundResource(R.drawable.btn_bg_primaryp)
            ratingNumber.setTextColor(context.resources.getColor(R.color.cl_white, null))
            ratingNumber.isClickable = true
        }

        // The label is reset to rate_now on every change, whatever the rating is.
        ratingNumber.text = context.getString(R.string.rate_now)
    }
}
