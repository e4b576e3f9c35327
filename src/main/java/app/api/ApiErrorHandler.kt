/*
 * Adapts a two-argument callback to one of several targets, chosen by the kind fixed at
 * construction. Kind 1 ignores the first argument and passes the second argument and the target
 * list into a TaskRunnable for F_2.M. Kind 6 logs a failed-template event and the error text for a
 * result fragment. Any kind outside 0 to 9 stores the pair as a PremiumFragment's selected plan
 * and offer, then highlights and logs the plan. The result is always Unit.
 */
package app.api

import app.task.TaskRunnable
import callbacks.ErrorCallback
import callbacks.FailureCallback
import com.facebook.internal.F_2
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.premium.PremiumFragment
import handlers.ErrorHandler
import listeners.ErrorListener
import receivers.ErrorReceiver
import reporters.ErrorReporter

class ApiErrorHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            1 -> F_2.M(TaskRunnable(12, p2 as Int?, target as List<*>))
            // Kinds 0, 2, 3, 4, 5, 7 and 9 cast both arguments to String and pass them on, so a
            // null or non-String argument throws before the target is called.
            0 -> (target as ErrorHandler).invoke(p1 as String, p2 as String)
            2 -> (target as ErrorCallback).invoke(p1 as String, p2 as String)
            3 -> (target as FailureCallback).invoke(p1 as String, p2 as String)
            4 -> (target as ErrorListener).invoke(p1 as String, p2 as String)
            5 -> (target as ErrorListener).invoke(p1 as String, p2 as String)
            6 -> {
                val fragment = target as TalneDorResultFragment
                p1 as String
                p2 as String
                val mainActivity = fragment.mainActivity
                mainActivity?.logEvent("face_swap_api_template_fail", true)
                androidx.activity.g_2.y("Error From Api: ", p1, "TemplateSelectionFragment")
            }
            7 -> (target as ErrorReporter).invoke(p1 as String, p2 as String)
            // Kind 8 targets another ApiErrorHandler, so the call is dispatched again by that
            // instance's own kind.
            8 -> (target as ApiErrorHandler).invoke(p1 as String, p2 as String)
            9 -> (target as ErrorReceiver).invoke(p1 as String, p2 as String)
            else -> with(target as PremiumFragment) {
                selectedPlan = p1 as String
                selectedOffer = p2 as String
                highlightPlan(p1)
                androidx.activity.g_2.y("selected_plan_", selectedPlan, "Analytics")
                logEvent("selected_plan_" + selectedPlan)
            }
        }
        return Unit
    }
}
