/*
 * Wraps one inflated grid cell: bind takes its FrameLayout root and the image view inside it, and
 * throws a NullPointerException naming imageView when the cell lacks it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of bulk_image_item: one cell of the bulk editor's grid views.
 */
public final class BulkImageItemBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView imageView;

  public BulkImageItemBinding(@NonNull final FrameLayout root, @NonNull final ImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  @NonNull
  public static BulkImageItemBinding bind(@NonNull final View view) {
    final ImageView imageView = view.findViewById(R.id.imageView);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageView)));
    }
    // The cast requires the cell layout's root to be a FrameLayout; BulkShareImageHolder8 binds
    // each of its eight cells through this method.
    return new BulkImageItemBinding((FrameLayout) view, imageView);
  }
}
