/*
 * Wraps an inflated two-cell grid, finding cells vm2_imgD1 and vm2_imgD2 and binding each as a
 * BulkImageItemBinding. The root is cast to LinearLayout. The first missing id throws a
 * NullPointerException that names it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the bulk editor's grid view for 2 images (layout 2131493178): one cell per image, in order.
 */
public final class BulkShareImageHolderTwo {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BulkImageItemBinding imgD1;

  @NonNull
  public final BulkImageItemBinding imgD2;

  public BulkShareImageHolderTwo(@NonNull final LinearLayout root, @NonNull final BulkImageItemBinding imgD1, @NonNull final BulkImageItemBinding imgD2) {
    this.root = root;
    this.imgD1 = imgD1;
    this.imgD2 = imgD2;
  }

  @NonNull
  public static BulkShareImageHolderTwo bind(@NonNull final View view) {
    // imgD1 is found and bound before imgD2, so when both are missing the error names vm2_imgD1.
    final BulkImageItemBinding imgD1 = BulkImageItemBinding.bind(find(view, R.id.vm2_imgD1));
    final BulkImageItemBinding imgD2 = BulkImageItemBinding.bind(find(view, R.id.vm2_imgD2));
    return new BulkShareImageHolderTwo((LinearLayout) view, imgD1, imgD2);
  }

  /**
   * Returns the found view unchanged; it never returns null, because an absent id throws instead.
   */
  private static View find(final View root, final int id) {
    final View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
