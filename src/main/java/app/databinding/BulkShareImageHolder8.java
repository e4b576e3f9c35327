/*
 * Binds the eight-image grid: each cell is found by its vm8 ID and bound as a
 * BulkImageItemBinding, and the root is cast to LinearLayout. The fields skip imgQ3, so the eight
 * cells are imgQ1, imgQ2 and imgQ4 through imgQ9, kept in that order in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the bulk editor's grid view for 8 images (layout 2131493184): one cell per image, in order.
 */
public final class BulkShareImageHolder8 {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BulkImageItemBinding imgQ1;

  @NonNull
  public final BulkImageItemBinding imgQ2;

  @NonNull
  public final BulkImageItemBinding imgQ4;

  @NonNull
  public final BulkImageItemBinding imgQ5;

  @NonNull
  public final BulkImageItemBinding imgQ6;

  @NonNull
  public final BulkImageItemBinding imgQ7;

  @NonNull
  public final BulkImageItemBinding imgQ8;

  @NonNull
  public final BulkImageItemBinding imgQ9;

  public BulkShareImageHolder8(@NonNull final LinearLayout root, @NonNull final BulkImageItemBinding imgQ1, @NonNull final BulkImageItemBinding imgQ2, @NonNull final BulkImageItemBinding imgQ4, @NonNull final BulkImageItemBinding imgQ5, @NonNull final BulkImageItemBinding imgQ6, @NonNull final BulkImageItemBinding imgQ7, @NonNull final BulkImageItemBinding imgQ8, @NonNull final BulkImageItemBinding imgQ9) {
    this.root = root;
    this.imgQ1 = imgQ1;
    this.imgQ2 = imgQ2;
    this.imgQ4 = imgQ4;
    this.imgQ5 = imgQ5;
    this.imgQ6 = imgQ6;
    this.imgQ7 = imgQ7;
    this.imgQ8 = imgQ8;
    this.imgQ9 = imgQ9;
  }

  @NonNull
  public static BulkShareImageHolder8 bind(@NonNull final View view) {
    // Cells are bound in this order; the first missing cell throws from find, and a cell without
    // its image view throws from BulkImageItemBinding.bind, so no partial binding is returned.
    final BulkImageItemBinding imgQ1 = BulkImageItemBinding.bind(find(view, R.id.vm8_imgQ1));
    final BulkImageItemBinding imgQ2 = BulkImageItemBinding.bind(find(view, R.id.vm8_imgQ2));
    final BulkImageItemBinding imgQ4 = BulkImageItemBinding.bind(find(view, R.id.vm8_imgQ4));
    final BulkImageItemBinding imgQ5 = BulkImageItemBinding.bind(find(view, R.id.vm8_imgQ5));
    final BulkImageItemBinding imgQ6 = BulkImageItemBinding.bind(find(view, R.id.vm8_imgQ6));
    final BulkImageItemBinding imgQ7 = BulkImageItemBinding.bind(find(view, R.id.vm8_imgQ7));
    final BulkImageItemBinding imgQ8 = BulkImageItemBinding.bind(find(view, R.id.vm8_imgQ8));
    final BulkImageItemBinding imgQ9 = BulkImageItemBinding.bind(find(view, R.id.vm8_imgQ9));
    // A root of another type makes this cast throw ClassCastException.
    return new BulkShareImageHolder8((LinearLayout) view, imgQ1, imgQ2, imgQ4, imgQ5, imgQ6, imgQ7, imgQ8, imgQ9);
  }

  /**
   * Returns the view for id or throws a NullPointerException whose message holds the resource name
   * of id, for example one ending in vm8_imgQ5 when that cell is absent.
   */
  private static View find(final View root, final int id) {
    final View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
