/*
 * Holds the seven cell bindings of one grid view in final fields. bind finds each cell by id under
 * the given view, in order from imgM1, wraps it with BulkImageItemBinding.bind and passes the root
 * and all seven cells to the constructor. A holder therefore exists only when every cell was
 * found.
 */
package app.layoutholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.databinding.BulkImageItemBinding;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the bulk editor's grid view for 7 images (layout 2131493183): one cell per image, in order.
 */
public final class BulkShareImageHolderM {
  /**
   * The view passed to bind, cast to LinearLayout; the cells are looked up beneath it.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The fields imgM1 to imgM7 match the ids vm7_imgM1 to vm7_imgM7 one to one.
   */
  @NonNull
  public final BulkImageItemBinding imgM1;

  @NonNull
  public final BulkImageItemBinding imgM2;

  @NonNull
  public final BulkImageItemBinding imgM3;

  @NonNull
  public final BulkImageItemBinding imgM4;

  @NonNull
  public final BulkImageItemBinding imgM5;

  @NonNull
  public final BulkImageItemBinding imgM6;

  @NonNull
  public final BulkImageItemBinding imgM7;

  public BulkShareImageHolderM(@NonNull final LinearLayout root, @NonNull final BulkImageItemBinding imgM1, @NonNull final BulkImageItemBinding imgM2, @NonNull final BulkImageItemBinding imgM3, @NonNull final BulkImageItemBinding imgM4, @NonNull final BulkImageItemBinding imgM5, @NonNull final BulkImageItemBinding imgM6, @NonNull final BulkImageItemBinding imgM7) {
    this.root = root;
    this.imgM1 = imgM1;
    this.imgM2 = imgM2;
    this.imgM3 = imgM3;
    this.imgM4 = imgM4;
    this.imgM5 = imgM5;
    this.imgM6 = imgM6;
    this.imgM7 = imgM7;
  }

  /**
   * The first cell missing from the layout stops bind with find's exception. A root that is not a
   * LinearLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static BulkShareImageHolderM bind(@NonNull final View view) {
    final BulkImageItemBinding imgM1 = BulkImageItemBinding.bind(find(view, R.id.vm7_imgM1));
    final BulkImageItemBinding imgM2 = BulkImageItemBinding.bind(find(view, R.id.vm7_imgM2));
    final BulkImageItemBinding imgM3 = BulkImageItemBinding.bind(find(view, R.id.vm7_imgM3));
    final BulkImageItemBinding imgM4 = BulkImageItemBinding.bind(find(view, R.id.vm7_imgM4));
    final BulkImageItemBinding imgM5 = BulkImageItemBinding.bind(find(view, R.id.vm7_imgM5));
    final BulkImageItemBinding imgM6 = BulkImageItemBinding.bind(find(view, R.id.vm7_imgM6));
    final BulkImageItemBinding imgM7 = BulkImageItemBinding.bind(find(view, R.id.vm7_imgM7));
    return new BulkShareImageHolderM((LinearLayout) view, imgM1, imgM2, imgM3, imgM4, imgM5, imgM6, imgM7);
  }

  /**
   * Searches beneath root for id and throws NullPointerException naming the id's resource name
   * when nothing is found.
   */
  private static View find(final View root, final int id) {
    final View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
