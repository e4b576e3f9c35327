/*
 * Gives callers the banner slot's FrameLayout as a field. bind looks the container up once and
 * fails at creation if it is absent.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the banner slot included in the colorize result screen (layout_banner_container).
 */
public final class BannerContainerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout container;

  private BannerContainerBinding(@NonNull final ConstraintLayout root, @NonNull final FrameLayout container) {
    this.root = root;
    this.container = container;
  }

  /**
   * bind takes a view that is already inflated, so the caller owns inflation. The view itself must
   * be a ConstraintLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static BannerContainerBinding bind(@NonNull final View view) {
    final FrameLayout container = view.findViewById(R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.container)));
    }
    return new BannerContainerBinding((ConstraintLayout) view, container);
  }
}
