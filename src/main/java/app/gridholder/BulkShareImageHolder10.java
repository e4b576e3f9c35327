/*
 * Holds the ten cell bindings of one grid view in final fields. bind looks up each cell by id
 * under the given view, in order from imgK1, wraps it with BulkImageItemBinding.bind and passes
 * the root and all ten cells to the constructor. A holder therefore exists only once every cell
 * has been found.
 */
package app.gridholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.databinding.BulkImageItemBinding;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the bulk editor's grid view for 10 images (layout 2131493177): one cell per image, in order.
 */
public final class BulkShareImageHolder10 {
  /**
   * The view passed to bind, cast to LinearLayout; all ten cells are looked up beneath it.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The fields imgK1 to imgK10 match the ids vm10_imgK1 to vm10_imgK10 one to one, and the
   * constructor sets each of them once.
   */
  @NonNull
  public final BulkImageItemBinding imgK1;

  @NonNull
  public final BulkImageItemBinding imgK2;

  @NonNull
  public final BulkImageItemBinding imgK3;

  @NonNull
  public final BulkImageItemBinding imgK4;

  @NonNull
  public final BulkImageItemBinding imgK5;

  @NonNull
  public final BulkImageItemBinding imgK6;

  @NonNull
  public final BulkImageItemBinding imgK7;

  @NonNull
  public final BulkImageItemBinding imgK8;

  @NonNull
  public final BulkImageItemBinding imgK9;

  @NonNull
  public final BulkImageItemBinding imgK10;

  public BulkShareImageHolder10(@NonNull final LinearLayout root, @NonNull final BulkImageItemBinding imgK1, @NonNull final BulkImageItemBinding imgK2, @NonNull final BulkImageItemBinding imgK3, @NonNull final BulkImageItemBinding imgK4, @NonNull final BulkImageItemBinding imgK5, @NonNull final BulkImageItemBinding imgK6, @NonNull final BulkImageItemBinding imgK7, @NonNull final BulkImageItemBinding imgK8, @NonNull final BulkImageItemBinding imgK9, @NonNull final BulkImageItemBinding imgK10) {
    this.root = root;
    this.imgK1 = imgK1;
    this.imgK2 = imgK2;
    this.imgK3 = imgK3;
    this.imgK4 = imgK4;
    this.imgK5 = imgK5;
    this.imgK6 = imgK6;
    this.imgK7 = imgK7;
    this.imgK8 = imgK8;
    this.imgK9 = imgK9;
    this.imgK10 = imgK10;
  }

  /**
   * Cells are found from imgK1 upward. The first id missing from the layout stops bind with find's
   * exception before any holder is made. A root that is not a LinearLayout throws
   * ClassCastException at the cast.
   */
  @NonNull
  public static BulkShareImageHolder10 bind(@NonNull final View view) {
    final BulkImageItemBinding imgK1 = BulkImageItemBinding.bind(find(view, R.id.vm10_imgK1));
    final BulkImageItemBinding imgK2 = BulkImageItemBinding.bind(find(view, R.id.vm10_imgK2));
    final BulkImageItemBinding imgK3 = BulkImageItemBinding.bind(find(view, R.id.vm10_imgK3));
    final BulkImageItemBinding imgK4 = BulkImageItemBinding.bind(find(view, R.id.vm10_imgK4));
    final BulkImageItemBinding imgK5 = BulkImageItemBinding.bind(find(view, R.id.vm10_imgK5));
    final BulkImageItemBinding imgK6 = BulkImageItemBinding.bind(find(view, R.id.vm10_imgK6));
    final BulkImageItemBinding imgK7 = BulkImageItemBinding.bind(find(view, R.id.vm10_imgK7));
    final BulkImageItemBinding imgK8 = BulkImageItemBinding.bind(find(view, R.id.vm10_imgK8));
    final BulkImageItemBinding imgK9 = BulkImageItemBinding.bind(find(view, R.id.vm10_imgK9));
    final BulkImageItemBinding imgK10 = BulkImageItemBinding.bind(find(view, R.id.vm10_imgK10));
    return new BulkShareImageHolder10((LinearLayout) view, imgK1, imgK2, imgK3, imgK4, imgK5, imgK6, imgK7, imgK8, imgK9, imgK10);
  }

  /**
   * Searches anywhere beneath root for id. When nothing matches, it throws NullPointerException
   * carrying the id's resource name, so a layout without one of the cells fails at bind rather
   * than later.
   */
  private static View find(final View root, final int id) {
    final View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
