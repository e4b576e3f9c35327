/*
 * Wraps one plan row's views in final fields: bind casts the item to LinearLayout, finds the three
 * texts by id through find and passes them to the constructor.
 */
package app.holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of one plan row of the classic paywall (subscription_plan_item): the tappable row, its
 * title, price and detail line.
 */
public final class BulkShareImageHolder {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout layoutPlan;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView tvPlanDetail;

  @NonNull
  public final TextView tvPlanTitle;

  public BulkShareImageHolder(@NonNull final LinearLayout root, @NonNull final TextView priceText,
      @NonNull final TextView tvPlanDetail, @NonNull final TextView tvPlanTitle) {
    this.root = root;
    // layoutPlan is the same LinearLayout as root, not a separate child, so a click listener set
    // on either one lands on the whole item.
    this.layoutPlan = root;
    this.priceText = priceText;
    this.tvPlanDetail = tvPlanDetail;
    this.tvPlanTitle = tvPlanTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The ids are looked up in the order price, detail, title; the first missing one throws from
   * find with its resource name before the holder is built.
   */
  @NonNull
  public static BulkShareImageHolder bind(@NonNull final View view) {
    return new BulkShareImageHolder((LinearLayout) view, (TextView) find(view, R.id.priceText),
        (TextView) find(view, R.id.tvPlanDetail), (TextView) find(view, R.id.tvPlanTitle));
  }

  private static View find(final View view, final int id) {
    final View child = view.findViewById(id);
    if (child == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return child;
  }
}
