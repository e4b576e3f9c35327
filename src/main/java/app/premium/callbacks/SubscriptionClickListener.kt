/*
 * Click handler shared by the subscription plan buttons and the language list; an arity fixed at
 * construction decides both the branch and how the four untyped constructor values are cast.
 * Arities 0 to 5 mark a plan as selected and log its analytics event. They then pass the plan id
 * and displayed price to the plan callback, and a trial offer id to the offer callback. Any other
 * arity moves the language adapter's selection to the clicked row and reports that row's Language.
 */
package app.premium.callbacks

import android.util.Log
import android.view.View
import android.widget.TextView
import app.api.ApiErrorHandler
import app.semaphore.SwitchCallback
import com.gardevex.aiphotoenhancer.models.Language
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import app.databinding.SubscriptionDetailBinding
import kotlin.jvm.internal.Lambda
import language.LanguageAdapter
import language.LanguageViewHolder
import app.subscription.SubscriptionExtensions
/**
 * Values of the wrong type for the chosen arity are not caught at construction; they fail with an
 * exception on the first click.
 */
class SubscriptionClickListener(val owner: Any?, val activity: Any?, val callback: Function<*>?, val payload: Any?, val arity: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.arity) {
            // Arities 0 and 3 run the same weekly steps, as do 1 and 4 for monthly and 2 and 5 for
            // quarterly; only arity 0 also writes the check_clicking info log.
            0 -> {
                val binding = this.owner as SubscriptionDetailBinding
                val mainActivity = this.activity as MainActivity
                val onClick = this.callback as ApiErrorHandler
                val onClickOffer = this.payload as PremiumCallbacks
                Log.i("check_clicking", "setSubscriptionDetail: ")
                // selectPlan runs first, so the binding shows the new choice before either
                // callback fires.
                SubscriptionExtensions.selectPlan(binding, "weekly")
                Log.d("Analytics", "selected_plan_weekly")
                mainActivity.logAnalyticsEvent("selected_plan_weekly", true)
                // The price is read from the plan's displayed text at click time, so a view
                // showing "$2.99" passes that exact string.
                onClick(
                    "weekly",
                    (binding.weeklyPlan.priceText as TextView).text.toString()
                )
                // The offer id is a separate string from the plan id: plan "weekly" goes with
                // offer "weekly-trial".
                onClickOffer("weekly-trial")
                return
            }
            1 -> {
                val binding = this.owner as SubscriptionDetailBinding
                val mainActivity = this.activity as MainActivity
                val onClick = this.callback as ApiErrorHandler
                val onClickOffer = this.payload as PremiumCallbacks
                SubscriptionExtensions.selectPlan(binding, "monthly")
                Log.d("Analytics", "selected_plan_monthly")
                mainActivity.logAnalyticsEvent("selected_plan_monthly", true)
                onClick(
                    "monthly",
                    (binding.monthlyPlan.priceText as TextView).text.toString()
                )
                onClickOffer("monthly-trial")
                return
            }
            2 -> {
                val binding = this.owner as SubscriptionDetailBinding
                val mainActivity = this.activity as MainActivity
                val onClick = this.callback as ApiErrorHandler
                val onClickOffer = this.payload as PremiumCallbacks
                // The plan id here is "quaterly-subs" while the offer below is "quarterly-trial";
                // each string is passed exactly as written, so editing either changes what
                // selectPlan and the callbacks receive.
                SubscriptionExtensions.selectPlan(binding, "quaterly-subs")
                Log.d("Analytics", "selected_plan_quaterly")
                mainActivity.logAnalyticsEvent("selected_plan_quaterly", true)
                onClick(
                    "quaterly-subs",
                    (binding.quarterlyPlan.priceText as TextView).text.toString()
                )
                onClickOffer("quarterly-trial")
                return
            }
            3 -> {
                val binding = this.owner as SubscriptionDetailBinding
                val mainActivity = this.activity as MainActivity
                val onClick = this.callback as ApiErrorHandler
                val onClickOffer = this.payload as PremiumCallbacks
                SubscriptionExtensions.selectPlan(binding, "weekly")
                Log.d("Analytics", "selected_plan_weekly")
                mainActivity.logAnalyticsEvent("selected_plan_weekly", true)
                onClick(
                    "weekly",
                    (binding.weeklyPlan.priceText as TextView).text.toString()
                )
                onClickOffer("weekly-trial")
                return
            }
            4 -> {
                val binding = this.owner as SubscriptionDetailBinding
                val mainActivity = this.activity as MainActivity
                val onClick = this.callback as ApiErrorHandler
                val onClickOffer = this.payload as PremiumCallbacks
                SubscriptionExtensions.selectPlan(binding, "monthly")
                Log.d("Analytics", "selected_plan_monthly")
                mainActivity.logAnalyticsEvent("selected_plan_monthly", true)
                onClick(
                    "monthly",
                    (binding.monthlyPlan.priceText as TextView).text.toString()
                )
                onClickOffer("monthly-trial")
                return
            }
            5 -> {
                val binding = this.owner as SubscriptionDetailBinding
                val mainActivity = this.activity as MainActivity
                val onClick = this.callback as ApiErrorHandler
                val onClickOffer = this.payload as PremiumCallbacks
                SubscriptionExtensions.selectPlan(binding, "quaterly-subs")
                Log.d("Analytics", "selected_plan_quaterly")
                mainActivity.logAnalyticsEvent("selected_plan_quaterly", true)
                onClick(
                    "quaterly-subs",
                    (binding.quarterlyPlan.priceText as TextView).text.toString()
                )
                onClickOffer("quarterly-trial")
                return
            }
            else -> {
                // Reached for any arity above 5 or below 0.
                val adapter = this.owner as LanguageAdapter
                val holder = this.activity as LanguageViewHolder
                @Suppress("UNCHECKED_CAST")
                val onLanguageSelected = this.callback as (Language) -> Unit
                val currentLanguage = this.payload as Language
                // The old position must be read before it is overwritten; otherwise the previously
                // selected row would not be redrawn.
                val selectedPosition = adapter.selectedPosition
                adapter.selectedPosition = holder.adapterPosition
                // Both rows are refreshed: with old position 2 and a click on row 5, items 2 and 5
                // rebind, and clicking the already selected row notifies the same position twice.
                adapter.notifyItemChanged(selectedPosition)
                adapter.notifyItemChanged(adapter.selectedPosition)
                // The callback runs after the adapter state changes, so it sees the new
                // selectedPosition if it reads the adapter.
                onLanguageSelected(currentLanguage)
                return
            }
        }
    }
}
