/*
 * Provides both zero-argument lambdas used by FeatureScreen3Fragment, with mode picking the role.
 * Mode 0 inflates feature_screen_3 and validates it into a FeatureScreen3Binding, and any other
 * mode runs the continue-button action. The binding path checks the same chain of views as the
 * screen-2 binding, and the continue path logs, marks the host loading and asks the parent
 * AnimationFragment to advance.
 */
package app.onboarding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.FeatureScreen3Binding
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.custom_view.before_after_slider.BeforeAfterSlider
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.animation.AnimationFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import N8.o_2

internal class FeatureScreen3Lambda(
    private val fragment: FeatureScreen3Fragment,
    private val mode: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // Because invoke returns Any, callers of mode 0 must cast the result to
        // FeatureScreen3Binding; the other modes return Unit.
        when (mode) {
            0 -> {
                val view = fragment.layoutInflater.inflate(R.layout.feature_screen_3, null, false)
                // Id reported when a required child view is missing
                var missingId = 2131296423
                // Each lookup records its id in missingId before the null check, so the exception
                // reports the first lookup that came back null. The third and eighth results must
                // only be non-null and are not stored.
                val admobContainer = o_2.g(2131296423, view) as FrameLayout?
                if (admobContainer != null) {
                    missingId = 2131296587
                    val btnNext = o_2.g(2131296587, view) as TextView?
                    if (btnNext != null) {
                        missingId = 2131296782
                        if ((o_2.g(2131296782, view) as TextView?) != null) {
                            missingId = 2131297323
                            val loadingOverlay = o_2.g(2131297323, view) as TextView?
                            if (loadingOverlay != null) {
                                missingId = 2131297331
                                val beforeAfterSlider = o_2.g(2131297331, view) as BeforeAfterSlider?
                                if (beforeAfterSlider != null) {
                                    missingId = 2131297604
                                    val nativeContainer = o_2.g(2131297604, view) as ConstraintLayout?
                                    if (nativeContainer != null) {
                                        missingId = 2131297703
                                        val bottomSpacer = o_2.g(2131297703, view) as View?
                                        if (bottomSpacer != null) {
                                            missingId = 2131297992
                                            if ((o_2.g(2131297992, view) as TextView?) != null) {
                                                // The root is cast to ConstraintLayout, which throws
                                                // ClassCastException if the inflated root has
                                                // another type.
                                                return FeatureScreen3Binding(
                                                    view as ConstraintLayout,
                                                    admobContainer,
                                                    btnNext,
                                                    loadingOverlay,
                                                    beforeAfterSlider,
                                                    nativeContainer,
                                                    bottomSpacer
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only after a null lookup, with missingId holding that lookup's id.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Logging and isLoading apply only under a MainActivity host; the advance below
                // runs for any host whose fragment has an AnimationFragment parent.
                val activityHost = fragment.activity
                if (activityHost != null && activityHost is MainActivity) {
                    activityHost.logAnalyticsEvent("feature_screen_3_continue", true)
                    activityHost.isLoading = true
                }
                val animationFragment = fragment.parentFragment as? AnimationFragment
                // Unlike screen 2, which passes its constant position, this advances with the
                // fragment's fragmentPos.
                animationFragment?.advancePage(fragment.fragmentPos)
                return Unit
            }
        }
    }
}
