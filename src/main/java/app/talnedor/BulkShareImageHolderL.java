/*
 * Binds the bulk editor's six-cell grid: bind looks up each cell by its vm6 ID under the root view
 * and wraps it in BulkImageItemBinding, then passes the root, cast to LinearLayout, with the six
 * cells to the constructor, which only stores them.
 */
package app.talnedor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.databinding.BulkImageItemBinding;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the bulk editor's grid view for 6 images (layout 2131493182): one cell per image, in order.
 */
public final class BulkShareImageHolderL {
  @NonNull
  public final LinearLayout root;

  /**
   * imgL1 to imgL6 hold the cells in display order, one per image.
   */
  @NonNull
  public final BulkImageItemBinding imgL1;

  @NonNull
  public final BulkImageItemBinding imgL2;

  @NonNull
  public final BulkImageItemBinding imgL3;

  @NonNull
  public final BulkImageItemBinding imgL4;

  @NonNull
  public final BulkImageItemBinding imgL5;

  @NonNull
  public final BulkImageItemBinding imgL6;

  public BulkShareImageHolderL(@NonNull final LinearLayout root, @NonNull final BulkImageItemBinding imgL1, @NonNull final BulkImageItemBinding imgL2, @NonNull final BulkImageItemBinding imgL3, @NonNull final BulkImageItemBinding imgL4, @NonNull final BulkImageItemBinding imgL5, @NonNull final BulkImageItemBinding imgL6) {
    this.root = root;
    this.imgL1 = imgL1;
    this.imgL2 = imgL2;
    this.imgL3 = imgL3;
    this.imgL4 = imgL4;
    this.imgL5 = imgL5;
    this.imgL6 = imgL6;
  }

  @NonNull
  public static BulkShareImageHolderL bind(@NonNull final View view) {
    // Cells are looked up in order, so when several IDs are absent the first one is the one
    // reported.
    final BulkImageItemBinding imgL1 = BulkImageItemBinding.bind(find(view, R.id.vm6_imgL1));
    final BulkImageItemBinding imgL2 = BulkImageItemBinding.bind(find(view, R.id.vm6_imgL2));
    final BulkImageItemBinding imgL3 = BulkImageItemBinding.bind(find(view, R.id.vm6_imgL3));
    final BulkImageItemBinding imgL4 = BulkImageItemBinding.bind(find(view, R.id.vm6_imgL4));
    final BulkImageItemBinding imgL5 = BulkImageItemBinding.bind(find(view, R.id.vm6_imgL5));
    final BulkImageItemBinding imgL6 = BulkImageItemBinding.bind(find(view, R.id.vm6_imgL6));
    // A root that is not a LinearLayout throws ClassCastException here.
    return new BulkShareImageHolderL((LinearLayout) view, imgL1, imgL2, imgL3, imgL4, imgL5, imgL6);
  }

  private static View find(final View root, final int id) {
    final View view = root.findViewById(id);
    // An absent cell throws a NullPointerException naming its resource, so a mismatched layout
    // fails at bind rather than at first use.
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
