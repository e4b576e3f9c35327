/*
 * Wraps an inflated four-cell grid so callers reach each image cell through a ready
 * BulkImageItemBinding. bind finds the cells in order a, b, c, d and binds each one as it is
 * found. The first id that is absent stops it with a NullPointerException naming that id. The root
 * must be a LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the bulk editor's grid view for 4 images (layout 2131493180): one cell per image, in order.
 */
public final class BulkShareImageHolderFour {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BulkImageItemBinding a;

  @NonNull
  public final BulkImageItemBinding b;

  @NonNull
  public final BulkImageItemBinding c;

  @NonNull
  public final BulkImageItemBinding d;

  public BulkShareImageHolderFour(@NonNull final LinearLayout root, @NonNull final BulkImageItemBinding a, @NonNull final BulkImageItemBinding b, @NonNull final BulkImageItemBinding c, @NonNull final BulkImageItemBinding d) {
    this.root = root;
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @NonNull
  public static BulkShareImageHolderFour bind(@NonNull final View view) {
    // Each cell is bound as soon as it is found, so when d is missing, a to c have already been
    // bound and then discarded.
    final BulkImageItemBinding a = BulkImageItemBinding.bind(find(view, R.id.vm4_a));
    final BulkImageItemBinding b = BulkImageItemBinding.bind(find(view, R.id.vm4_b));
    final BulkImageItemBinding c = BulkImageItemBinding.bind(find(view, R.id.vm4_c));
    final BulkImageItemBinding d = BulkImageItemBinding.bind(find(view, R.id.vm4_d));
    // The cast runs only after all four lookups succeed, so a root of another type fails with
    // ClassCastException, not the missing-view error.
    return new BulkShareImageHolderFour((LinearLayout) view, a, b, c, d);
  }

  /**
   * Turns a null lookup into an exception whose message ends with the full resource name of the
   * id, from getResourceName.
   */
  private static View find(final View root, final int id) {
    final View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
