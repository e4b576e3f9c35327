/*
 * Holds the five cell bindings of one grid view in final fields. bind finds each cell by id under
 * the given view, wraps it with BulkImageItemBinding.bind and passes the root and the cells to the
 * constructor.
 */
package app.holders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.databinding.BulkImageItemBinding;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the bulk editor's grid view for 5 images (layout 2131493181): one cell per image, in order.
 */
public final class BulkShareImageHolderC1 {
  @NonNull
  public final LinearLayout root;

  /**
   * The cell fields run from imgC3 to imgC7 and match the ids vm5_imgC3 to vm5_imgC7 one to one,
   * five cells in all.
   */
  @NonNull
  public final BulkImageItemBinding imgC3;

  @NonNull
  public final BulkImageItemBinding imgC4;

  @NonNull
  public final BulkImageItemBinding imgC5;

  @NonNull
  public final BulkImageItemBinding imgC6;

  @NonNull
  public final BulkImageItemBinding imgC7;

  public BulkShareImageHolderC1(@NonNull final LinearLayout root, @NonNull final BulkImageItemBinding imgC3, @NonNull final BulkImageItemBinding imgC4, @NonNull final BulkImageItemBinding imgC5, @NonNull final BulkImageItemBinding imgC6, @NonNull final BulkImageItemBinding imgC7) {
    this.root = root;
    this.imgC3 = imgC3;
    this.imgC4 = imgC4;
    this.imgC5 = imgC5;
    this.imgC6 = imgC6;
    this.imgC7 = imgC7;
  }

  /**
   * Cells are found from imgC3 upward. The first missing id throws from find and no holder is
   * made. A root that is not a LinearLayout fails at the cast.
   */
  @NonNull
  public static BulkShareImageHolderC1 bind(@NonNull final View view) {
    final BulkImageItemBinding imgC3 = BulkImageItemBinding.bind(find(view, R.id.vm5_imgC3));
    final BulkImageItemBinding imgC4 = BulkImageItemBinding.bind(find(view, R.id.vm5_imgC4));
    final BulkImageItemBinding imgC5 = BulkImageItemBinding.bind(find(view, R.id.vm5_imgC5));
    final BulkImageItemBinding imgC6 = BulkImageItemBinding.bind(find(view, R.id.vm5_imgC6));
    final BulkImageItemBinding imgC7 = BulkImageItemBinding.bind(find(view, R.id.vm5_imgC7));
    return new BulkShareImageHolderC1((LinearLayout) view, imgC3, imgC4, imgC5, imgC6, imgC7);
  }

  /**
   * Throws NullPointerException carrying the id's resource name when no view with that id exists
   * beneath root.
   */
  private static View find(final View root, final int id) {
    final View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
