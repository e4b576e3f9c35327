/*
 * Holds typed references to the views of the 70 % offer layout. The original price is bound from
 * price4TV rather than oldPriceTV. inflate builds the tree without a parent, resolves each child
 * through find, and passes them to the constructor. A missing child throws instead of leaving a
 * null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the 70 % offer (premium_v3_offer_70): the original weekly price (price4TV) and the
 * discounted one, the unlock text, the buy and privacy links and the close button.
 */
public final class PremiumV3Offer70Binding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btTryFree;

  @NonNull
  public final View delayedView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView price4TV;

  @NonNull
  public final TextView privacyPolicyTV;

  @NonNull
  public final TextView tvDiscountedPrice;

  @NonNull
  public final TextView tvUnlock;

  /**
   * The order matches the other offers except that price4TV sits where they take oldPriceTV. Code
   * shared across the offers must read this field by its own name.
   */
  public PremiumV3Offer70Binding(@NonNull final ConstraintLayout root, @NonNull final TextView btTryFree, @NonNull final View delayedView, @NonNull final ImageView ivCancel, @NonNull final TextView price4TV, @NonNull final TextView privacyPolicyTV, @NonNull final TextView tvDiscountedPrice, @NonNull final TextView tvUnlock) {
    this.root = root;
    this.btTryFree = btTryFree;
    this.delayedView = delayedView;
    this.ivCancel = ivCancel;
    this.price4TV = price4TV;
    this.privacyPolicyTV = privacyPolicyTV;
    this.tvDiscountedPrice = tvDiscountedPrice;
    this.tvUnlock = tvUnlock;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PremiumV3Offer70Binding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent means the root's XML layout params are ignored until getRoot() is added to a
    // container.
    final View view = inflater.inflate(R.layout.premium_v3_offer_70, null, false);
    // The lookups run in argument order, and the first absent id throws. The root cast fails with
    // ClassCastException if the layout's top view is not a ConstraintLayout.
    return new PremiumV3Offer70Binding((ConstraintLayout) view,
        (TextView) find(view, R.id.btTryFree),
        find(view, R.id.delayedView),
        (ImageView) find(view, R.id.ivCancel),
        (TextView) find(view, R.id.price4TV),
        (TextView) find(view, R.id.privacyPolicyTV),
        (TextView) find(view, R.id.tvDiscountedPrice),
        (TextView) find(view, R.id.tvUnlock));
  }

  /**
   * Returns the view with id from anywhere under view. If none exists, it throws
   * NullPointerException carrying the resource name, for example "...ID: <package>:id/price4TV".
   */
  private static View find(final View view, final int id) {
    final View child = view.findViewById(id);
    if (child == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return child;
  }
}
