/*
 * Wraps the premium_v2 paywall layout. inflate creates it without a parent, and bind looks up
 * sixteen children, seven of which are included rows passed to IncludedItemBinding.bind. Every
 * lookup goes through find, which throws a NullPointerException naming the first ID not found, and
 * the casts throw ClassCastException on a type mismatch. The constructor stores each reference
 * once and sets closeIcon to the very same view as cancelIV.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.R;

import bindings.IncludedItemBinding;

/**
 * Binding of the V2 paywall (premium_v2): header, six feature rows and the plan row, the price and
 * purchase button, the skip, privacy and close links. closeIcon is the close button (cancelIV)
 * under the name the delayed-show coroutine uses.
 */
public final class PremiumV2Binding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout backgroundView;

  @NonNull
  public final ImageView cancelIV;

  /**
   * Not looked up on its own: the constructor copies cancelIV here, so listeners or visibility set
   * through either field act on one view.
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * Nested bindings, not views: each is built by IncludedItemBinding.bind from the include root
   * found under the matching ID.
   */
  @NonNull
  public final IncludedItemBinding feature1;

  @NonNull
  public final IncludedItemBinding feature2;

  @NonNull
  public final IncludedItemBinding feature3;

  @NonNull
  public final IncludedItemBinding feature4;

  @NonNull
  public final IncludedItemBinding feature5;

  @NonNull
  public final IncludedItemBinding feature6;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout headerBackground;

  @NonNull
  public final TextView limitedVersionTxtTV;

  @NonNull
  public final IncludedItemBinding premiumRow;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView privacyPolicyTV;

  /**
   * The purchase control is a LinearLayout, not a Button, so click handling is set on the layout
   * itself.
   */
  @NonNull
  public final LinearLayout purchaseButton;

  /**
   * Takes a single cancelIV argument for both cancelIV and closeIcon. The parameter order must
   * match bind's call, which passes sixteen children after the root.
   */
  public PremiumV2Binding(@NonNull final ConstraintLayout root, @NonNull final TextView actionText,
      @NonNull final LinearLayout backgroundView, @NonNull final ImageView cancelIV,
      @NonNull final IncludedItemBinding feature1, @NonNull final IncludedItemBinding feature2,
      @NonNull final IncludedItemBinding feature3, @NonNull final IncludedItemBinding feature4,
      @NonNull final IncludedItemBinding feature5, @NonNull final IncludedItemBinding feature6,
      @NonNull final TextView footerText, @NonNull final FrameLayout headerBackground,
      @NonNull final TextView limitedVersionTxtTV, @NonNull final IncludedItemBinding premiumRow,
      @NonNull final TextView priceLabel, @NonNull final TextView privacyPolicyTV,
      @NonNull final LinearLayout purchaseButton) {
    this.root = root;
    this.actionText = actionText;
    this.backgroundView = backgroundView;
    this.cancelIV = cancelIV;
    this.closeIcon = cancelIV;
    this.feature1 = feature1;
    this.feature2 = feature2;
    this.feature3 = feature3;
    this.feature4 = feature4;
    this.feature5 = feature5;
    this.feature6 = feature6;
    this.footerText = footerText;
    this.headerBackground = headerBackground;
    this.limitedVersionTxtTV = limitedVersionTxtTV;
    this.premiumRow = premiumRow;
    this.priceLabel = priceLabel;
    this.privacyPolicyTV = privacyPolicyTV;
    this.purchaseButton = purchaseButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PremiumV2Binding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated without a parent, so the root is detached and carries no layout parameters from a
    // container.
    return bind(inflater.inflate(R.layout.premium_v2, null, false));
  }

  @NonNull
  public static PremiumV2Binding bind(@NonNull final View view) {
    // Arguments are evaluated left to right, so the finds and nested binds run in this order and
    // the first failure stops the rest.
    return new PremiumV2Binding((ConstraintLayout) view, (TextView) find(view, R.id.actionText),
        (LinearLayout) find(view, R.id.backgroundView), (ImageView) find(view, R.id.cancelIV),
        IncludedItemBinding.bind(find(view, R.id.feature1)), IncludedItemBinding.bind(find(view, R.id.feature2)),
        IncludedItemBinding.bind(find(view, R.id.feature3)), IncludedItemBinding.bind(find(view, R.id.feature4)),
        IncludedItemBinding.bind(find(view, R.id.feature5)), IncludedItemBinding.bind(find(view, R.id.feature6)),
        (TextView) find(view, R.id.footerText), (FrameLayout) find(view, R.id.headerBackground),
        (TextView) find(view, R.id.limitedVersionTxtTV), IncludedItemBinding.bind(find(view, R.id.premiumRow)),
        (TextView) find(view, R.id.priceLabel), (TextView) find(view, R.id.privacyPolicyTV),
        (LinearLayout) find(view, R.id.purchaseButton));
  }

  /**
   * Returns the child or throws; the caller casts or binds the result.
   */
  private static View find(final View view, final int id) {
    final View child = view.findViewById(id);
    if (child == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return child;
  }
}
