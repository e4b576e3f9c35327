/*
 * Binds the watermark overlay layout. bind looks up the watermark image and its remove button
 * under a given root, and throws naming the first one missing. getWatermarkContainer returns the
 * same root as getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of saved_watermark: the watermark and its remove button over a saved result.
 */
public final class WatermarkBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final ImageView ivRemoveWatermark;

  public WatermarkBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView ivWatermark, @NonNull final ImageView ivRemoveWatermark) {
    this.root = root;
    this.ivWatermark = ivWatermark;
    this.ivRemoveWatermark = ivRemoveWatermark;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Takes an existing view instead of inflating one, so rootView must already be the layout's root
   * and a ConstraintLayout, or the cast throws.
   */
  @NonNull
  public static WatermarkBinding bind(@NonNull final View rootView) {
    final ImageView ivWatermark = rootView.findViewById(R.id.ivWatermark);
    if (ivWatermark == null) {
      throw missing(rootView, R.id.ivWatermark);
    }
    final ImageView ivRemoveWatermark = rootView.findViewById(R.id.ivRemoveWatermark);
    if (ivRemoveWatermark == null) {
      throw missing(rootView, R.id.ivRemoveWatermark);
    }
    return new WatermarkBinding((ConstraintLayout) rootView, ivWatermark, ivRemoveWatermark);
  }

  private static NullPointerException missing(final View rootView, final int id) {
    return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * A second name for getRoot; both return the same object.
   */
  @NonNull
  public ConstraintLayout getWatermarkContainer() {
    return root;
  }
}
