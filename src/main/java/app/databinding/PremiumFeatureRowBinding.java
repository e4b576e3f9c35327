/*
 * Binds one included feature-table row from its root view. There is no inflate, so the row always
 * comes from a layout inflated elsewhere. bind looks up six children and casts each to its widget
 * type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of one row of the V3 paywall's feature table (premium_feature_row, included as the header
 * featureHeader and featureRow1..6): the feature text, the free and premium marks, and the header's
 * three column labels.
 */
public final class PremiumFeatureRowBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView featureTV;

  @NonNull
  public final ImageView firstImg;

  @NonNull
  public final TextView firstLabelTV;

  @NonNull
  public final ImageView secondImg;

  @NonNull
  public final TextView secondLabelTV;

  @NonNull
  public final TextView thirdLabelTV;

  public PremiumFeatureRowBinding(@NonNull final ConstraintLayout root, @NonNull final TextView featureTV, @NonNull final ImageView firstImg, @NonNull final TextView firstLabelTV, @NonNull final ImageView secondImg, @NonNull final TextView secondLabelTV, @NonNull final TextView thirdLabelTV) {
    this.root = root;
    this.featureTV = featureTV;
    this.firstImg = firstImg;
    this.firstLabelTV = firstLabelTV;
    this.secondImg = secondImg;
    this.secondLabelTV = secondLabelTV;
    this.thirdLabelTV = thirdLabelTV;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PremiumFeatureRowBinding bind(@NonNull final View view) {
    // Java evaluates the arguments left to right, so the first missing ID in this list is the one
    // named in the exception. A view found under an ID but of another type throws
    // ClassCastException instead.
    return new PremiumFeatureRowBinding((ConstraintLayout) view,
        (TextView) find(view, R.id.featureTV),
        (ImageView) find(view, R.id.firstImg),
        (TextView) find(view, R.id.firstLabelTV),
        (ImageView) find(view, R.id.secondImg),
        (TextView) find(view, R.id.secondLabelTV),
        (TextView) find(view, R.id.thirdLabelTV));
  }

  private static View find(final View view, final int id) {
    // findViewById searches only the row's own subtree. The header and six rows all reuse these
    // IDs, so each row still gets its own views.
    final View child = view.findViewById(id);
    if (child == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return child;
  }
}
