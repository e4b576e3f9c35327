/*
 * Inflates premium_v3_image with no parent and keeps its root and single image view. If that view
 * is absent, it throws a NullPointerException carrying the resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of one page of the V3 paywall's background slideshow (premium_v3_image): one image.
 */
public final class ImageBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  public ImageBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageBinding inflate(@NonNull final LayoutInflater inflater) {
    final View view = inflater.inflate(R.layout.premium_v3_image, null, false);
    final View imageView = view.findViewById(R.id.imageView);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageView)));
    }
    // The root is cast to ConstraintLayout and the child to ImageView; either cast throws
    // ClassCastException if the layout holds other types.
    return new ImageBinding((ConstraintLayout) view, (ImageView) imageView);
  }
}
