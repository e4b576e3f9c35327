/*
 * Handles a successful template response for one of two screens, the kind being fixed by which
 * constructor is used. For the background changer, it logs a response-time bucket and a screen
 * event through MainActivity, then sets up that fragment's tabs. For face-swap templates, it works
 * out elapsed seconds itself and logs a bucketed success event. It then fills the pager adapter
 * with one category fragment and title per named category, attaches the adapter to the view pager
 * and tab layout, and restyles each tab's margins and padding.
 */
package app.eldero

import app.galberio.callbacks.TemplatePagerAdapter
import android.util.Log
import android.widget.LinearLayout
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.BgTemplateCategory
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.templates.FaceTemplatesResponse
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.TemplateSelectionFragment
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.template_category.FaceTemplateCategoryFragment
import kotlin.jvm.functions.Function1
import app.bitmap.dpToPx
import app.bitmap.getResponseTimeBucket

/**
 * owner and target are untyped so both constructors share the same fields; each branch casts them
 * back, so kind and types must match the constructor used.
 */
class TemplatesLoadedAction private constructor(
    private val kind: Int,
    private val timestamp: Long,
    private val owner: Any?,
    private val target: Any?,
) : Function1<Any, Unit> {
    constructor(timestamp: Long, owner: FragmentActivity?, fragment: TalneDorResultFragment) : this(0, timestamp, owner, fragment)
    /**
     * For kind 1, timestamp must be epoch milliseconds, since elapsed time is computed against
     * System.currentTimeMillis.
     */
    constructor(fragment: TemplateSelectionFragment,timestamp: Long,adapter: TemplatePagerAdapter) : this(1,timestamp,fragment,adapter)

    override fun invoke(result: Any) {
        when(kind){
            0-> {
                // This cast checks the result type; a mismatch throws ClassCastException before
                // anything is logged.
                result as BgTemplateCategory
                getResponseTimeBucket(timestamp).let {
                    (owner as? FragmentActivity)?.apply {
                        (this as? MainActivity)?.also { mainActivity ->
                            mainActivity.logAnalyticsEvent("bg_api_template_success_$it", true)
                            mainActivity.logAnalyticsEvent("background_colors_bg_template_screen", true)
                        }
                    }
                }
                TalneDorResultFragment.setupTabs(target as TalneDorResultFragment)
            }
            else-> {
                result as FaceTemplatesResponse
                owner as TemplateSelectionFragment
                Log.d("TemplateSelectionFragment", "apiResponseTimeFinder: APi Response Timer start -> $timestamp")
                val currentTimeMillis = System.currentTimeMillis()
                Log.d("TemplateSelectionFragment", "apiResponseTimeFinder: APi Response Timer end -> $currentTimeMillis")
                // Integer division truncates: a 25,900 ms response gives 25 seconds and bucket
                // "3", and a negative difference from a clock change falls into the last bucket.
                val responseSeconds = (currentTimeMillis - timestamp) / 1000
                Log.d("TemplateSelectionFragment", "apiResponseTimeFinder: APi Response Time -> $responseSeconds")
                // Response time in 10-second buckets, "13" for anything outside 0..119 seconds.
                val bucket = when (responseSeconds.toInt()) {
                    in 0 until 10 -> "1"
                    in 10 until 20 -> "2"
                    in 20 until 30 -> "3"
                    in 30 until 40 -> "4"
                    in 40 until 50 -> "5"
                    in 50 until 60 -> "6"
                    in 60 until 70 -> "7"
                    in 70 until 80 -> "8"
                    in 80 until 90 -> "9"
                    in 90 until 100 -> "10"
                    in 100 until 110 -> "11"
                    in 110 until 120 -> "12"
                    else -> "13"
                }
                // The host activity must be MainActivity, since this is not a safe cast; a
                // detached fragment skips logging.
                owner.activity?.apply {
                    (this as MainActivity).logAnalyticsEvent("face_swap_api_template_success_$bucket", true)
                }
                owner.viewModel
                Log.d("TemplateSelectionFragment", "Result: $result")
                val categories = result.data
                val adapter = target as TemplatePagerAdapter
                categories?.let {
                    Log.d("TemplateSelectionFragment", "Categories size :- ${categories.size}")
                    // Categories without a name are skipped, but each kept fragment still receives
                    // its original index i, so indices can have gaps: named categories at
                    // positions 0 and 2 give fragments 0 and 2.
                    for (i in categories.indices){
                        categories[i].category_name?.let { title->
                            val categoryFragment = FaceTemplateCategoryFragment(i,categories[i].category_id,title)
                            adapter.fragments.add(categoryFragment)
                            adapter.titles.add(title)
                        }
                    }
                }
                owner.binding.viewPager.apply {
                    // Setting isSaveEnabled to false stops the view pager from saving and
                    // restoring its own view state.
                    isSaveEnabled = false
                    this.adapter = adapter
                    owner.binding.tabLayout.also {
                        // setupWithViewPager is the TabLayout method for a ViewPager, so
                        // binding.viewPager must be that type here, not ViewPager2.
                        it.setupWithViewPager(owner.binding.viewPager)
                        owner.binding.loadingView.visibility = View.INVISIBLE
                        // The first child of a TabLayout is its strip of tab views, and each tab's
                        // layout params must be LinearLayout params or the cast throws.
                        val slidingTabStrip = it.getChildAt(0);
                        val tabStrip = slidingTabStrip as  ViewGroup ;
                        for (i in 0 until tabStrip.childCount) {
                            val tabView = tabStrip.getChildAt(i);
                            val params = tabView.layoutParams as LinearLayout.LayoutParams;
                            // Each tab gets a 2 dp start margin, an 8 dp end margin and 16 by 6 dp
                            // padding; requestLayout then applies the changed params.
                            params.marginEnd = dpToPx(8)
                            params.marginStart = dpToPx(2)
                            tabView.setPadding(dpToPx(16), dpToPx(6), dpToPx(16), dpToPx(6));
                            tabView.layoutParams = params
                        }
                        it.requestLayout();
                    }
                }
            }
        }
    }
}
