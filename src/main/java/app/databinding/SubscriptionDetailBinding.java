/*
 * Holds the paywall layout's views as final fields, all built in one pass by inflate. inflate
 * inflates the layout without a parent and looks up each child by id through find, which throws on
 * the first missing one. It passes the views to the constructor by position, wrapping the three
 * plan rows with BulkShareImageHolder.bind. The constructor then fills the plan alias fields from
 * those same holders and looks up clTryFreeMain itself, so any root given to it must contain that
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.R;
import com.gardevex.aiphotoenhancer.custom_view.before_after_slider.BeforeAfterSlider;

import app.holders.BulkShareImageHolder;

/**
 * Binding of the classic paywall (subscription_detail): the before/after comparison, the close
 * button and its container (shown after a delay), the texts, the three plan rows (weekly, monthly,
 * quarterly; also read as weeklyPlan, monthlyPlan and quarterlyPlan) and the buy button.
 */
public final class SubscriptionDetailBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BeforeAfterSlider ivComparison;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BulkShareImageHolder planOption1;

  @NonNull
  public final TextView tvPlan1WeekMain;

  @NonNull
  public final TextView tvPlan1YearMain;

  @NonNull
  public final TextView tvPlan1SixMonthSub;

  @NonNull
  public final TextView tvTrialDescription;

  @NonNull
  public final TextView tvTrialTiming;

  @NonNull
  public final BulkShareImageHolder planOption2;

  @NonNull
  public final BulkShareImageHolder planOption3;

  @NonNull
  public final BulkShareImageHolder weeklyPlan;

  @NonNull
  public final BulkShareImageHolder monthlyPlan;

  @NonNull
  public final BulkShareImageHolder quarterlyPlan;

  @NonNull
  public final View clTryFreeMain;

  /**
   * The argument order must match the call in inflate, since every argument there is a positional
   * cast. Swapping two TextView parameters would still compile and bind the wrong text. The root
   * must also contain clTryFreeMain, or find throws here even for a binding built by hand.
   */
  public SubscriptionDetailBinding(@NonNull final ConstraintLayout root,
      @NonNull final BeforeAfterSlider ivComparison, @NonNull final ImageView ivCancel,
      @NonNull final LinearLayout container, @NonNull final BulkShareImageHolder planOption1,
      @NonNull final TextView tvPlan1WeekMain, @NonNull final TextView tvPlan1YearMain,
      @NonNull final TextView tvPlan1SixMonthSub, @NonNull final TextView tvTrialDescription,
      @NonNull final TextView tvTrialTiming, @NonNull final BulkShareImageHolder planOption2,
      @NonNull final BulkShareImageHolder planOption3) {
    this.root = root;
    this.ivComparison = ivComparison;
    this.ivCancel = ivCancel;
    this.container = container;
    this.planOption1 = planOption1;
    this.tvPlan1WeekMain = tvPlan1WeekMain;
    this.tvPlan1YearMain = tvPlan1YearMain;
    this.tvPlan1SixMonthSub = tvPlan1SixMonthSub;
    this.tvTrialDescription = tvTrialDescription;
    this.tvTrialTiming = tvTrialTiming;
    this.planOption2 = planOption2;
    this.planOption3 = planOption3;
    // The three alias fields are assigned the same references as planOption1 to planOption3, so a
    // change made through either name shows on the other.
    this.weeklyPlan = planOption1;
    this.monthlyPlan = planOption2;
    this.quarterlyPlan = planOption3;
    // This view is found here rather than passed in, so it is the one field whose absence fails
    // inside the constructor instead of in inflate's argument list.
    this.clTryFreeMain = find(root, R.id.clTryFreeMain);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubscriptionDetailBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent and no attach, the root's own layout attributes are not applied until the
    // caller adds it to a container. The cast below assumes the layout's root is a
    // ConstraintLayout.
    final View view = inflater.inflate(R.layout.subscription_detail, null, false);
    return new SubscriptionDetailBinding((ConstraintLayout) view,
        (BeforeAfterSlider) find(view, R.id.bfSlider), (ImageView) find(view, R.id.qualityImg),
        (LinearLayout) find(view, R.id.quarterlyLayout), BulkShareImageHolder.bind(find(view, R.id.toolbar)),
        (TextView) find(view, R.id.tvGoPremiumWeekly), (TextView) find(view, R.id.tvGoPremiumWeeklyOld),
        (TextView) find(view, R.id.tvQuarterly), (TextView) find(view, R.id.tvQuarterlyOld),
        (TextView) find(view, R.id.txtVSpecial), BulkShareImageHolder.bind(find(view, R.id.unclock)),
        BulkShareImageHolder.bind(find(view, R.id.upgradePriceLayout)));
  }

  /**
   * Searches the whole subtree under view for the id. A missing id becomes a NullPointerException
   * carrying the full resource name, such as package:id/bfSlider, so a layout mismatch fails at
   * binding time rather than at first use.
   */
  private static View find(final View view, final int id) {
    final View child = view.findViewById(id);
    if (child == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return child;
  }
}
