/*
 * Wraps an inflated nine-cell grid: bind finds vm9_imgS1 through vm9_imgS9 in order and binds each
 * as a BulkImageItemBinding. The first missing id throws a NullPointerException naming it. The
 * class also carries nine untyped public fields, image1 to image9, that it never assigns itself,
 * so they start null. Code that uses them sets and reads them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the bulk editor's grid view for 9 images (layout 2131493185): one cell per image, in order.
 */
public final class BulkShareImageHolders {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BulkImageItemBinding imgS1;

  @NonNull
  public final BulkImageItemBinding imgS2;

  @NonNull
  public final BulkImageItemBinding imgS3;

  @NonNull
  public final BulkImageItemBinding imgS4;

  @NonNull
  public final BulkImageItemBinding imgS5;

  @NonNull
  public final BulkImageItemBinding imgS6;

  @NonNull
  public final BulkImageItemBinding imgS7;

  @NonNull
  public final BulkImageItemBinding imgS8;

  @NonNull
  public final BulkImageItemBinding imgS9;

  public BulkShareImageHolders(@NonNull final LinearLayout root, @NonNull final BulkImageItemBinding imgS1, @NonNull final BulkImageItemBinding imgS2, @NonNull final BulkImageItemBinding imgS3, @NonNull final BulkImageItemBinding imgS4, @NonNull final BulkImageItemBinding imgS5, @NonNull final BulkImageItemBinding imgS6, @NonNull final BulkImageItemBinding imgS7, @NonNull final BulkImageItemBinding imgS8, @NonNull final BulkImageItemBinding imgS9) {
    this.root = root;
    this.imgS1 = imgS1;
    this.imgS2 = imgS2;
    this.imgS3 = imgS3;
    this.imgS4 = imgS4;
    this.imgS5 = imgS5;
    this.imgS6 = imgS6;
    this.imgS7 = imgS7;
    this.imgS8 = imgS8;
    this.imgS9 = imgS9;
  }

  @NonNull
  public static BulkShareImageHolders bind(@NonNull final View view) {
    // Lookups run strictly from imgS1 to imgS9, so the error message always names the
    // lowest-numbered missing cell.
    final BulkImageItemBinding imgS1 = BulkImageItemBinding.bind(find(view, R.id.vm9_imgS1));
    final BulkImageItemBinding imgS2 = BulkImageItemBinding.bind(find(view, R.id.vm9_imgS2));
    final BulkImageItemBinding imgS3 = BulkImageItemBinding.bind(find(view, R.id.vm9_imgS3));
    final BulkImageItemBinding imgS4 = BulkImageItemBinding.bind(find(view, R.id.vm9_imgS4));
    final BulkImageItemBinding imgS5 = BulkImageItemBinding.bind(find(view, R.id.vm9_imgS5));
    final BulkImageItemBinding imgS6 = BulkImageItemBinding.bind(find(view, R.id.vm9_imgS6));
    final BulkImageItemBinding imgS7 = BulkImageItemBinding.bind(find(view, R.id.vm9_imgS7));
    final BulkImageItemBinding imgS8 = BulkImageItemBinding.bind(find(view, R.id.vm9_imgS8));
    final BulkImageItemBinding imgS9 = BulkImageItemBinding.bind(find(view, R.id.vm9_imgS9));
    // The root cast happens last, after all nine cells have bound; a root that is not a
    // LinearLayout then throws ClassCastException.
    return new BulkShareImageHolders((LinearLayout) view, imgS1, imgS2, imgS3, imgS4, imgS5, imgS6, imgS7, imgS8, imgS9);
  }

  /**
   * Resolves the id's resource name only on failure, so a successful bind never touches Resources.
   */
  private static View find(final View root, final int id) {
    final View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  /** Its role as the image slots of bulk_share_9_inflated_layout (BulkShareErrorListenerNine): each slot's view holder. */
  public Object image1;
  /**
   * Like image1, these are plain Object fields that nothing in this class writes; they stay null
   * until outside code assigns them, and readers must cast what they get back.
   */
  public Object image2;
  public Object image3;
  public Object image4;
  public Object image5;
  public Object image6;
  public Object image7;
  public Object image8;
  public Object image9;
}
