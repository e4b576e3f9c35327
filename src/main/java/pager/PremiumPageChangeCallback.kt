package pager

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import app.databinding.PremiumV3Binding

/**
 * Page changes of the V3 paywall's background slideshow (kind 2): the slideshow moves its pager
 * itself, so a page change needs nothing more.
 */
@Suppress("UNUSED_PARAMETER")
fun PageChangeCallback(kind: Int, binding: PremiumV3Binding, context: Context): ViewPager2.OnPageChangeCallback =
    object : ViewPager2.OnPageChangeCallback() {}
