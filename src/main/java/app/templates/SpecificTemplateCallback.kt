/*
 * Handles one asynchronous result in a way chosen by kind. Kinds 0, 1 and 3, and any unlisted
 * value, read the argument as a Boolean and pass startTime to a callback of a kind-specific type
 * only when it is true. Kind 2 takes a SpecificTemplatesResponse for a
 * FaceTemplateCategoryFragment. It logs how long the request took since startTime, sends a
 * bucketed success event to the host activity and rebuilds the fragment's template grid. An
 * argument or target of the wrong type throws ClassCastException.
 */
package app.templates

import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import app.talnedor.EldeRoResultCallback
import app.config.AppConfig
import app.galberio.adapter.TemplateAdapter
import app.selvadex.ResultUiCallback
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.specific_templates.SpecificTemplate
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.specific_templates.SpecificTemplatesResponse
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.template_category.FaceTemplateCategoryFragment
import ui.preview.ColorizeResultCallback
import ui.preview.PreviewFragmentCallback

class SpecificTemplateCallback(
    private val target: Any,
    private val startTime: Long,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            // A false result does nothing, and a null argument fails on the non-null cast.
            0 -> if (arg as Boolean) {
                (target as EldeRoResultCallback).invoke(startTime)
            }

            1 -> if (arg as Boolean) {
                (target as ResultUiCallback).invoke(startTime)
            }

            2 -> {
                val response = arg as SpecificTemplatesResponse
                val fragment = target as FaceTemplateCategoryFragment
                val time = startTime
                Log.d(
                    "TemplateSelectionFragment",
                    "apiResponseTimeFinder: APi Response Timer start -> $time"
                )
                val second = System.currentTimeMillis()
                Log.d("TemplateSelectionFragment", "apiResponseTimeFinder: APi Response Timer end -> $second")
                // Integer division truncates to whole seconds, so 12,345 ms gives 12. That value
                // falls in 10..<20 and picks bucket "2". A negative total, seen when the clock
                // moves back, matches no range and picks "13".
                val total = (second - time) / 1000
                Log.d("TemplateSelectionFragment", "apiResponseTimeFinder: APi Response Time -> $total")
                // Ten-second response time buckets for the analytics event
                val bucket = when (val apiTime = total.toInt()) {
                    in 0..<10 -> "1"
                    in 10..<20 -> "2"
                    in 20..<30 -> "3"
                    in 30..<40 -> "4"
                    in 40..<50 -> "5"
                    in 50..<60 -> "6"
                    in 60..<70 -> "7"
                    in 70..<80 -> "8"
                    in 80..<90 -> "9"
                    in 90..<100 -> "10"
                    in 100..<110 -> "11"
                    in 110..<120 -> "12"
                    else -> "13"
                }
                // The event name is the prefix, the fragment's typeId, "_success_" and the bucket,
                // so bucket "2" gives a name ending in _success_2. No event is sent while the
                // fragment has no activity, and a host other than MainActivity throws
                // ClassCastException.
                val activity = fragment.activity
                if (activity != null) {
                    (activity as MainActivity).logAnalyticsEvent(
                        "face_swap_api_specific_temp_" + fragment.typeId + "_success_$bucket",
                        true
                    )
                }
                Log.d("TemplateSelectionFragment", "Result: $response")
                // Returns before touching the lists when the fragment has no context or the
                // response has no templates, so the previous grid stays.
                val context = fragment.context ?: return
                val templates = response.data?.templates ?: return
                Unit.apply {
                    Log.d(
                        "FaceTemplateCategoryFragment",
                        "TemplateSize: ${templates.size} \nTemplates: $templates"
                    )
                    // Both lists are cleared first, so each response replaces what an earlier one
                    // showed.
                    val globalList = fragment.templateItems
                    globalList.clear()
                    val showList = fragment.selectedItems
                    showList.clear()
                    // When customTemplatePosition is set, an all-null SpecificTemplate takes
                    // position 0 and every server template moves down one place.
                    if (AppConfig.customTemplatePosition) {
                        showList.add(SpecificTemplate(null, null, null, null))
                    }
                    for (index in templates.indices) {
                        showList.add(templates[index])
                    }
                    // A span count of 1 lays the templates out in a single column.
                    fragment.binding.recycler.layoutManager =
                        GridLayoutManager(context, 1)
                    // The adapter is stored on the fragment as templateBundleCallback, and that
                    // same instance is then set on the recycler.
                    fragment.templateBundleCallback = TemplateAdapter(
                        context,
                        globalList,
                        showList,
                        TemplateAdapter.TemplateClickListener(fragment)
                    )
                    fragment.binding.recycler.adapter = fragment.templateBundleCallback
                }
            }

            // Kind 3 and the fallback branch work like kinds 0 and 1 and differ only in the target
            // type they cast to.
            3 -> if (arg as Boolean) {
                (target as ColorizeResultCallback).invoke(startTime)
            }

            else -> if (arg as Boolean) {
                (target as PreviewFragmentCallback).invoke(startTime)
            }
        }
    }
}
