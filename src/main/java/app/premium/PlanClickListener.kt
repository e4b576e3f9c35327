/*
 * Handles a tap on one of three subscription plan cards in PremiumV3Fragment: kind 0 is weekly, 1
 * is monthly and any other value is quarterly. Each tap records the plan name in
 * fragment.selectedPlan. Only when BillingManager reports no offer does it pick a trial plan,
 * continue text and trial labels from the AppConfig subscription mode and its trial flag. It then
 * restyles all three cards and sets the content container's top margin, so the result never
 * depends on which card was selected before.
 */
package app.premium

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.PremiumV3Fragment
import app.billing.BillingManager
import config.AppConfig

class PlanClickListener(
    val fragment: PremiumV3Fragment,
    val context: Context,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // One listener class serves all three cards; kind is fixed at construction and picks the
        // branch, so a kind outside 0 and 1 behaves as quarterly.
        when (kind) {
            // Weekly plan
            0 -> {
                this.fragment.selectedPlan = "weekly"
                // When an offer is available, this block is skipped, so trialPlan and the continue
                // text keep whatever an earlier tap or setup left there.
                if (!BillingManager.offerAvailable) {
                    // Mode 1 with modeOneTrial 2 and mode 2 with modeTwoTrial 2 both give the
                    // weekly plan a trial. Any other combination leaves the trial state unchanged.
                    if (AppConfig.subscriptionMode == 1 && AppConfig.modeOneTrial == 2) {
                        this.fragment.trialPlan = "weekly-trial"
                        this.fragment.binding.tvContinue.setText(context.getString(2131952386))
                        // The last argument is 1 here, 2 in the monthly branch and 3 in the
                        // quarterly one.
                        this.fragment.updateTrialLabels(context, true, 1)
                    } else if (AppConfig.subscriptionMode == 2 && AppConfig.modeTwoTrial == 2) {
                        this.fragment.trialPlan = "weekly-trial"
                        this.fragment.binding.tvContinue.setText(context.getString(2131952386))
                        this.fragment.updateTrialLabels(context, true, 1)
                    }
                }
                // The selected card gets one drawable and the two others share a second one. The
                // same pair of ids recurs in every branch, with the roles swapped.
                this.fragment.binding.viewWeekly.setBackground(this.fragment.getResources().getDrawable(2131166351, null))
                this.fragment.binding.viewQuaterly.setBackground(this.fragment.getResources().getDrawable(2131166521, null))
                this.fragment.binding.viewMonthly.setBackground(this.fragment.getResources().getDrawable(2131166521, null))
                // Text colours follow the same pattern: one colour id for the selected label and a
                // second one for both others.
                this.fragment.binding.tvWeekly.setTextColor(this.fragment.getResources().getColor(2131034143, null))
                this.fragment.binding.tvQuaterly.setTextColor(this.fragment.getResources().getColor(2131035192, null))
                this.fragment.binding.tvMonthly.setTextColor(this.fragment.getResources().getColor(2131035192, null))
                // getLayoutParams is null for a view that was never given params, and here that
                // throws a NullPointerException.
                val weeklyParams = this.fragment.binding.viewWeekly.getLayoutParams()
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                // The selected card takes one width and height pair, and the unselected cards take
                // a different shared pair, in every branch.
                weeklyParams.width = this.fragment.getResources().getDimensionPixelSize(2131100314)
                weeklyParams.height = this.fragment.getResources().getDimensionPixelSize(2131100336)
                // Writing the params back with setLayoutParams makes the view request a new
                // layout. Changing the fields alone would not trigger one.
                this.fragment.binding.viewWeekly.setLayoutParams(weeklyParams)
                val quaterlyParams = this.fragment.binding.viewQuaterly.getLayoutParams()
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                quaterlyParams.width = this.fragment.getResources().getDimensionPixelSize(2131100292)
                quaterlyParams.height = this.fragment.getResources().getDimensionPixelSize(2131100300)
                this.fragment.binding.viewQuaterly.setLayoutParams(quaterlyParams)
                val monthlyParams = this.fragment.binding.viewMonthly.getLayoutParams()
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                monthlyParams.width = this.fragment.getResources().getDimensionPixelSize(2131100292)
                monthlyParams.height = this.fragment.getResources().getDimensionPixelSize(2131100300)
                this.fragment.binding.viewMonthly.setLayoutParams(monthlyParams)
                // The cast assumes the container's parent gives it margin-capable params; any
                // other params type throws ClassCastException.
                val marginParams = this.fragment.binding.contentContainer.getLayoutParams() as ViewGroup.MarginLayoutParams
                // Weekly uses its own top-margin dimension, while the monthly and quarterly
                // branches share another one.
                marginParams.topMargin = this.fragment.getResources().getDimensionPixelSize(2131099659)
                this.fragment.binding.contentContainer.setLayoutParams(marginParams)
            }
            // Monthly plan
            1 -> {
                this.fragment.selectedPlan = "monthly"
                if (!BillingManager.offerAvailable) {
                    if (AppConfig.subscriptionMode == 1 && AppConfig.modeOneTrial == 2) {
                        this.fragment.trialPlan = "monthly-trial"
                        // In mode 1, monthly and quarterly share this continue text, which differs
                        // from the weekly one.
                        this.fragment.binding.tvContinue.setText(context.getString(2131952387))
                        this.fragment.updateTrialLabels(context, true, 2)
                    } else if (AppConfig.subscriptionMode == 2 && AppConfig.modeTwoTrial == 2) {
                        // In mode 2, only the weekly plan carries a trial. Example: with
                        // subscriptionMode 2, modeTwoTrial 2 and no offer, tapping monthly gives
                        // selectedPlan "monthly", trialPlan "" and updateTrialLabels(context,
                        // false, 2).
                        this.fragment.trialPlan = ""
                        this.fragment.binding.tvContinue.setText(context.getString(2131952396))
                        this.fragment.updateTrialLabels(context, false, 2)
                    }
                }
                // This is the same restyle as the weekly branch, with the monthly card now in the
                // selected role.
                this.fragment.binding.viewMonthly.setBackground(this.fragment.getResources().getDrawable(2131166351, null))
                this.fragment.binding.viewWeekly.setBackground(this.fragment.getResources().getDrawable(2131166521, null))
                this.fragment.binding.viewQuaterly.setBackground(this.fragment.getResources().getDrawable(2131166521, null))
                this.fragment.binding.tvMonthly.setTextColor(this.fragment.getResources().getColor(2131034143, null))
                this.fragment.binding.tvWeekly.setTextColor(this.fragment.getResources().getColor(2131035192, null))
                this.fragment.binding.tvQuaterly.setTextColor(this.fragment.getResources().getColor(2131035192, null))
                val monthlyParams = this.fragment.binding.viewMonthly.getLayoutParams()
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                monthlyParams.width = this.fragment.getResources().getDimensionPixelSize(2131100314)
                monthlyParams.height = this.fragment.getResources().getDimensionPixelSize(2131100336)
                this.fragment.binding.viewMonthly.setLayoutParams(monthlyParams)
                val weeklyParams = this.fragment.binding.viewWeekly.getLayoutParams()
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                weeklyParams.width = this.fragment.getResources().getDimensionPixelSize(2131100292)
                weeklyParams.height = this.fragment.getResources().getDimensionPixelSize(2131100300)
                this.fragment.binding.viewWeekly.setLayoutParams(weeklyParams)
                val quaterlyParams = this.fragment.binding.viewQuaterly.getLayoutParams()
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                quaterlyParams.width = this.fragment.getResources().getDimensionPixelSize(2131100292)
                quaterlyParams.height = this.fragment.getResources().getDimensionPixelSize(2131100300)
                this.fragment.binding.viewQuaterly.setLayoutParams(quaterlyParams)
                val marginParams = this.fragment.binding.contentContainer.getLayoutParams() as ViewGroup.MarginLayoutParams
                // Monthly and quarterly set the same top margin, so switching between those two
                // does not move the content; only weekly changes it.
                marginParams.topMargin = this.fragment.getResources().getDimensionPixelSize(2131099891)
                this.fragment.binding.contentContainer.setLayoutParams(marginParams)
            }
            // Quarterly plan
            else -> {
                // The trial id set below is spelled differently from this plan name, so changing
                // either one means updating wherever that exact string is read.
                this.fragment.selectedPlan = "quaterly-subs"
                if (!BillingManager.offerAvailable) {
                    if (AppConfig.subscriptionMode == 1 && AppConfig.modeOneTrial == 2) {
                        // Mode 1 gives the quarterly plan a trial, with the same continue text as
                        // monthly.
                        this.fragment.trialPlan = "quarterly-trial"
                        this.fragment.binding.tvContinue.setText(context.getString(2131952387))
                        this.fragment.updateTrialLabels(context, true, 3)
                    } else if (AppConfig.subscriptionMode == 2 && AppConfig.modeTwoTrial == 2) {
                        // As with monthly, mode 2 clears the trial to an empty string and passes
                        // false to updateTrialLabels.
                        this.fragment.trialPlan = ""
                        this.fragment.binding.tvContinue.setText(context.getString(2131952396))
                        this.fragment.updateTrialLabels(context, false, 3)
                    }
                }
                // The quarterly card takes the selected style, and weekly and monthly take the
                // unselected one.
                this.fragment.binding.viewQuaterly.setBackground(this.fragment.getResources().getDrawable(2131166351, null))
                this.fragment.binding.viewWeekly.setBackground(this.fragment.getResources().getDrawable(2131166521, null))
                this.fragment.binding.viewMonthly.setBackground(this.fragment.getResources().getDrawable(2131166521, null))
                this.fragment.binding.tvQuaterly.setTextColor(this.fragment.getResources().getColor(2131034143, null))
                this.fragment.binding.tvWeekly.setTextColor(this.fragment.getResources().getColor(2131035192, null))
                this.fragment.binding.tvMonthly.setTextColor(this.fragment.getResources().getColor(2131035192, null))
                val quaterlyParams = this.fragment.binding.viewQuaterly.getLayoutParams()
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                // The selected size pair moves to the quarterly card, and the weekly and monthly
                // cards get the shared unselected pair below.
                quaterlyParams.width = this.fragment.getResources().getDimensionPixelSize(2131100314)
                quaterlyParams.height = this.fragment.getResources().getDimensionPixelSize(2131100336)
                this.fragment.binding.viewQuaterly.setLayoutParams(quaterlyParams)
                val weeklyParams = this.fragment.binding.viewWeekly.getLayoutParams()
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                weeklyParams.width = this.fragment.getResources().getDimensionPixelSize(2131100292)
                weeklyParams.height = this.fragment.getResources().getDimensionPixelSize(2131100300)
                this.fragment.binding.viewWeekly.setLayoutParams(weeklyParams)
                val monthlyParams = this.fragment.binding.viewMonthly.getLayoutParams()
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                monthlyParams.width = this.fragment.getResources().getDimensionPixelSize(2131100292)
                monthlyParams.height = this.fragment.getResources().getDimensionPixelSize(2131100300)
                this.fragment.binding.viewMonthly.setLayoutParams(monthlyParams)
                val marginParams = this.fragment.binding.contentContainer.getLayoutParams() as ViewGroup.MarginLayoutParams
                marginParams.topMargin = this.fragment.getResources().getDimensionPixelSize(2131099891)
                this.fragment.binding.contentContainer.setLayoutParams(marginParams)
            }
        }
    }
}
