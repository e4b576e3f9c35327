/*
 * Wraps an inflated three-cell grid whose cells are held as b, c and d. bind finds them in that
 * order, binds each as a BulkImageItemBinding, and casts the root to LinearLayout. A missing cell
 * stops it with a NullPointerException naming that id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the bulk editor's grid view for 3 images (layout 2131493179): one cell per image, in order.
 */
public final class BulkShareImageHolderThree {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BulkImageItemBinding b;

  @NonNull
  public final BulkImageItemBinding c;

  @NonNull
  public final BulkImageItemBinding d;

  public BulkShareImageHolderThree(@NonNull final LinearLayout root, @NonNull final BulkImageItemBinding b, @NonNull final BulkImageItemBinding c, @NonNull final BulkImageItemBinding d) {
    this.root = root;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @NonNull
  public static BulkShareImageHolderThree bind(@NonNull final View view) {
    // The ids use the vm3_ prefix, so this binding only matches the three-image layout; a
    // four-image root fails at the first lookup.
    final BulkImageItemBinding b = BulkImageItemBinding.bind(find(view, R.id.vm3_b));
    final BulkImageItemBinding c = BulkImageItemBinding.bind(find(view, R.id.vm3_c));
    final BulkImageItemBinding d = BulkImageItemBinding.bind(find(view, R.id.vm3_d));
    return new BulkShareImageHolderThree((LinearLayout) view, b, c, d);
  }

  /**
   * Same check as the other grid bindings: a null from findViewById becomes an exception naming
   * the resource.
   */
  private static View find(final View root, final int id) {
    final View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
