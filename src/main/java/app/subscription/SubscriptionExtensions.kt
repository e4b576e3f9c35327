package app.subscription

import app.databinding.SubscriptionDetailBinding
import app.holders.BulkShareImageHolder
import com.gardevex.aiphotoenhancer.R

/** The classic paywall's plan rows: the row of the plan key is drawn selected, the others not. */
object SubscriptionExtensions {
    @JvmStatic
    fun selectPlan(binding: SubscriptionDetailBinding, planKey: String) {
        val selected = when (planKey) {
            "weekly" -> binding.weeklyPlan
            "monthly" -> binding.monthlyPlan
            else -> binding.quarterlyPlan
        }
        listOf(binding.weeklyPlan, binding.monthlyPlan, binding.quarterlyPlan).forEach { row: BulkShareImageHolder ->
            row.layoutPlan.setBackgroundResource(
                if (row === selected) R.drawable.selected_plan_bg else R.drawable.not_selected_plan_border
            )
        }
    }
}
