/*
 * Wraps the premium_v3 paywall. inflate creates the layout without a parent and resolves
 * twenty-six children in one constructor call, with no separate bind. Seven children are
 * feature-table includes handed to PremiumFeatureRowBinding.bind, four are FAQ items handed to
 * QnATemplate.bind, and the rest are cast straight to their widget types. find throws a
 * NullPointerException naming the first missing ID, and a found view of the wrong type throws
 * ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.gardevex.aiphotoenhancer.R;
import faq.QnATemplate;

/**
 * Binding of the V3 "packages" paywall (premium_v3): the background slideshow pager, the close
 * button, the weekly/monthly/yearly plan rows with their prices, the trial and continue labels,
 * the feature table (a header and six rows) and four FAQ items.
 */
public final class PremiumV3Binding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView cancelSubsTxtTV;

  @NonNull
  public final TextView continueBtnTV;

  @NonNull
  public final TextView continueWithFreeTrialCardTV;

  @NonNull
  public final TextView continueWithFreeTrialPlanTV;

  /**
   * The header and the six rows are seven separate bindings of the same row layout. Each holds
   * only the views inside its own include.
   */
  @NonNull
  public final PremiumFeatureRowBinding featureHeader;

  @NonNull
  public final PremiumFeatureRowBinding featureRow1;

  @NonNull
  public final PremiumFeatureRowBinding featureRow2;

  @NonNull
  public final PremiumFeatureRowBinding featureRow3;

  @NonNull
  public final PremiumFeatureRowBinding featureRow4;

  @NonNull
  public final PremiumFeatureRowBinding featureRow5;

  @NonNull
  public final PremiumFeatureRowBinding featureRow6;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout monthlyLL;

  @NonNull
  public final TextView primaryPriceTxtTV;

  /**
   * Each FAQ item is whatever QnATemplate.bind builds from the view found under its ID.
   */
  @NonNull
  public final QnATemplate qna1;

  @NonNull
  public final QnATemplate qna2;

  @NonNull
  public final QnATemplate qna3;

  @NonNull
  public final QnATemplate qna4;

  @NonNull
  public final TextView secondaryPriceTxtTV;

  @NonNull
  public final TextView tertiaryPriceTxtTV;

  @NonNull
  public final TextView trialRenewOFFTV;

  @NonNull
  public final TextView trialRenewTxtTV;

  /**
   * Only the pager itself is bound here; its pages come from whatever adapter the caller sets on
   * it.
   */
  @NonNull
  public final ViewPager2 vPager;

  @NonNull
  public final LinearLayout weeklyLL;

  @NonNull
  public final LinearLayout yearlyLL;

  @NonNull
  public final TextView youNoWillChargedBtnTV;

  /**
   * Twenty-seven parameters, many of the same type, and inflate passes them in exactly this order.
   * Swapping two TextViews or two feature rows would compile but wire the wrong views.
   */
  public PremiumV3Binding(@NonNull final ConstraintLayout root, @NonNull final TextView cancelSubsTxtTV, @NonNull final TextView continueBtnTV, @NonNull final TextView continueWithFreeTrialCardTV, @NonNull final TextView continueWithFreeTrialPlanTV, @NonNull final PremiumFeatureRowBinding featureHeader, @NonNull final PremiumFeatureRowBinding featureRow1, @NonNull final PremiumFeatureRowBinding featureRow2, @NonNull final PremiumFeatureRowBinding featureRow3, @NonNull final PremiumFeatureRowBinding featureRow4, @NonNull final PremiumFeatureRowBinding featureRow5, @NonNull final PremiumFeatureRowBinding featureRow6, @NonNull final ImageView ivCancel, @NonNull final LinearLayout monthlyLL, @NonNull final TextView primaryPriceTxtTV, @NonNull final QnATemplate qna1, @NonNull final QnATemplate qna2, @NonNull final QnATemplate qna3, @NonNull final QnATemplate qna4, @NonNull final TextView secondaryPriceTxtTV, @NonNull final TextView tertiaryPriceTxtTV, @NonNull final TextView trialRenewOFFTV, @NonNull final TextView trialRenewTxtTV, @NonNull final ViewPager2 vPager, @NonNull final LinearLayout weeklyLL, @NonNull final LinearLayout yearlyLL, @NonNull final TextView youNoWillChargedBtnTV) {
    this.root = root;
    this.cancelSubsTxtTV = cancelSubsTxtTV;
    this.continueBtnTV = continueBtnTV;
    this.continueWithFreeTrialCardTV = continueWithFreeTrialCardTV;
    this.continueWithFreeTrialPlanTV = continueWithFreeTrialPlanTV;
    this.featureHeader = featureHeader;
    this.featureRow1 = featureRow1;
    this.featureRow2 = featureRow2;
    this.featureRow3 = featureRow3;
    this.featureRow4 = featureRow4;
    this.featureRow5 = featureRow5;
    this.featureRow6 = featureRow6;
    this.ivCancel = ivCancel;
    this.monthlyLL = monthlyLL;
    this.primaryPriceTxtTV = primaryPriceTxtTV;
    this.qna1 = qna1;
    this.qna2 = qna2;
    this.qna3 = qna3;
    this.qna4 = qna4;
    this.secondaryPriceTxtTV = secondaryPriceTxtTV;
    this.tertiaryPriceTxtTV = tertiaryPriceTxtTV;
    this.trialRenewOFFTV = trialRenewOFFTV;
    this.trialRenewTxtTV = trialRenewTxtTV;
    this.vPager = vPager;
    this.weeklyLL = weeklyLL;
    this.yearlyLL = yearlyLL;
    this.youNoWillChargedBtnTV = youNoWillChargedBtnTV;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PremiumV3Binding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated without a parent, so the root is detached and has no container layout parameters.
    // Unlike PremiumV2Binding, this class offers no bind for a view inflated elsewhere.
    final View view = inflater.inflate(R.layout.premium_v3, null, false);
    // Java evaluates the arguments left to right, so lookups happen in this order and only the
    // first missing ID is reported. For the includes, find searches the whole paywall tree and
    // returns the include root. The nested bind then searches only inside that root, so the
    // repeated row IDs resolve to each row's own views.
    return new PremiumV3Binding((ConstraintLayout) view,
        (TextView) find(view, R.id.cancelSubsTxtTV),
        (TextView) find(view, R.id.continueBtnTV),
        (TextView) find(view, R.id.continueWithFreeTrialCardTV),
        (TextView) find(view, R.id.continueWithFreeTrialPlanTV),
        PremiumFeatureRowBinding.bind(find(view, R.id.featureHeader)),
        PremiumFeatureRowBinding.bind(find(view, R.id.featureRow1)),
        PremiumFeatureRowBinding.bind(find(view, R.id.featureRow2)),
        PremiumFeatureRowBinding.bind(find(view, R.id.featureRow3)),
        PremiumFeatureRowBinding.bind(find(view, R.id.featureRow4)),
        PremiumFeatureRowBinding.bind(find(view, R.id.featureRow5)),
        PremiumFeatureRowBinding.bind(find(view, R.id.featureRow6)),
        (ImageView) find(view, R.id.ivCancel),
        (LinearLayout) find(view, R.id.monthlyLL),
        (TextView) find(view, R.id.primaryPriceTxtTV),
        QnATemplate.bind(find(view, R.id.qna1)),
        QnATemplate.bind(find(view, R.id.qna2)),
        QnATemplate.bind(find(view, R.id.qna3)),
        QnATemplate.bind(find(view, R.id.qna4)),
        (TextView) find(view, R.id.secondaryPriceTxtTV),
        (TextView) find(view, R.id.tertiaryPriceTxtTV),
        (TextView) find(view, R.id.trialRenewOFFTV),
        (TextView) find(view, R.id.trialRenewTxtTV),
        (ViewPager2) find(view, R.id.vPager),
        (LinearLayout) find(view, R.id.weeklyLL),
        (LinearLayout) find(view, R.id.yearlyLL),
        (TextView) find(view, R.id.youNoWillChargedBtnTV));
  }

  /**
   * Returns the view findViewById gives for the ID anywhere in the tree, or throws; the caller
   * casts or binds the result.
   */
  private static View find(final View view, final int id) {
    final View child = view.findViewById(id);
    if (child == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return child;
  }
}
