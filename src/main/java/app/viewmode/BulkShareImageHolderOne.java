/*
 * Wraps an inflated single-image grid root. bind looks up the one required cell by its id, binds
 * it as a BulkImageItemBinding and casts the root to LinearLayout, so the view passed in must be
 * that LinearLayout root.
 */
package app.viewmode;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.databinding.BulkImageItemBinding;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the bulk editor's grid view for 1 image (layout 2131493176): one cell per image, in order.
 */
public final class BulkShareImageHolderOne {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BulkImageItemBinding imgC1;

  public BulkShareImageHolderOne(@NonNull final LinearLayout root, @NonNull final BulkImageItemBinding imgC1) {
    this.root = root;
    this.imgC1 = imgC1;
  }

  @NonNull
  public static BulkShareImageHolderOne bind(@NonNull final View view) {
    final BulkImageItemBinding imgC1 = BulkImageItemBinding.bind(find(view, R.id.vm1_imgC1));
    return new BulkShareImageHolderOne((LinearLayout) view, imgC1);
  }

  /**
   * A null lookup throws NullPointerException carrying the id's resource name, so a layout that
   * lacks the cell fails at bind instead of later when the cell is used.
   */
  private static View find(final View root, final int id) {
    final View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
