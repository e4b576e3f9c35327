/*
 * Inflates or binds the saved-image preview. It checks fourteen views one by one and throws a
 * NullPointerException naming the first missing id. Two of them, the saved header and the
 * watermark, are wrapped in their own bindings as soon as they are found. A save button is not
 * part of bind and is looked up on demand through getBtnSave, which can return null. The
 * constructor's parameter order is the same as bind's lookup order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the saved preview (layout 2131493150). The constructor takes its views in the order SyveFenAction kind 0 passes them.
 */
public final class FragmentSavedBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Held as plain View, so only View methods such as click listeners and visibility are available
   * without a cast.
   */
  @NonNull
  public final View btnDelete;

  @NonNull
  public final View btnShare;

  /**
   * Bound from R.id.separatorView, not an id named divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageFilterView ifvThumbnail;

  @NonNull
  public final ImageFilterView ifvThumbnail2;

  @NonNull
  public final ImageFilterView ifvThumbnail3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ConstraintLayout resultCL;

  /**
   * Built from the view with id R.id.savedHeader, so header widgets are reached through this
   * binding.
   */
  @NonNull
  public final SavedHeaderBinding header;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final WatermarkBinding watermark;

  /**
   * Many parameters share a type, such as the three ImageFilterViews and three ImageViews.
   * Swapping any two still compiles but shows images in the wrong places.
   */
  public FragmentSavedBinding(@NonNull final ConstraintLayout root, @NonNull final View btnDelete, @NonNull final View btnShare, @NonNull final View divider, @NonNull final ImageFilterView ifvThumbnail, @NonNull final ImageFilterView ifvThumbnail2, @NonNull final ImageFilterView ifvThumbnail3, @NonNull final ImageView imageView, @NonNull final ImageView imageViewBg, @NonNull final ImageView ivSave, @NonNull final ConstraintLayout resultCL, @NonNull final SavedHeaderBinding header, @NonNull final TextView tvSave, @NonNull final WatermarkBinding watermark) {
    this.root = root;
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.divider = divider;
    this.ifvThumbnail = ifvThumbnail;
    this.ifvThumbnail2 = ifvThumbnail2;
    this.ifvThumbnail3 = ifvThumbnail3;
    this.imageView = imageView;
    this.imageViewBg = imageViewBg;
    this.ivSave = ivSave;
    this.resultCL = resultCL;
    this.header = header;
    this.tvSave = tvSave;
    this.watermark = watermark;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSavedBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; the root is added before bind, so it
    // stays attached if bind throws.
    final View root = inflater.inflate(R.layout.fragment_saved_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedBinding bind(@NonNull final View rootView) {
    // Checks run top to bottom, so the error names the first missing view in this order, starting
    // with btnDelete.
    final View btnDelete = rootView.findViewById(R.id.btnDelete);
    if (btnDelete == null) {
      throw missing(rootView, R.id.btnDelete);
    }
    final View btnShare = rootView.findViewById(R.id.btnShare);
    if (btnShare == null) {
      throw missing(rootView, R.id.btnShare);
    }
    final View divider = rootView.findViewById(R.id.separatorView);
    if (divider == null) {
      throw missing(rootView, R.id.separatorView);
    }
    final ImageFilterView ifvThumbnail = rootView.findViewById(R.id.ifvThumbnail);
    if (ifvThumbnail == null) {
      throw missing(rootView, R.id.ifvThumbnail);
    }
    final ImageFilterView ifvThumbnail2 = rootView.findViewById(R.id.ifvThumbnail2);
    if (ifvThumbnail2 == null) {
      throw missing(rootView, R.id.ifvThumbnail2);
    }
    final ImageFilterView ifvThumbnail3 = rootView.findViewById(R.id.ifvThumbnail3);
    if (ifvThumbnail3 == null) {
      throw missing(rootView, R.id.ifvThumbnail3);
    }
    final ImageView imageView = rootView.findViewById(R.id.imageView);
    if (imageView == null) {
      throw missing(rootView, R.id.imageView);
    }
    final ImageView imageViewBg = rootView.findViewById(R.id.imageViewBg);
    if (imageViewBg == null) {
      throw missing(rootView, R.id.imageViewBg);
    }
    final ImageView ivSave = rootView.findViewById(R.id.ivSave);
    if (ivSave == null) {
      throw missing(rootView, R.id.ivSave);
    }
    final ConstraintLayout resultCL = rootView.findViewById(R.id.resultCL);
    if (resultCL == null) {
      throw missing(rootView, R.id.resultCL);
    }
    final View headerView = rootView.findViewById(R.id.savedHeader);
    if (headerView == null) {
      throw missing(rootView, R.id.savedHeader);
    }
    // The header is bound right after its null check and before tvSave is looked up, so a failure
    // inside SavedHeaderBinding.bind surfaces before later ids are checked.
    final SavedHeaderBinding header = SavedHeaderBinding.bind(headerView);
    final TextView tvSave = rootView.findViewById(R.id.tvSave);
    if (tvSave == null) {
      throw missing(rootView, R.id.tvSave);
    }
    final View watermarkView = rootView.findViewById(R.id.watermark);
    if (watermarkView == null) {
      throw missing(rootView, R.id.watermark);
    }
    // The watermark is bound last, after every other lookup has passed.
    final WatermarkBinding watermark = WatermarkBinding.bind(watermarkView);
    return new FragmentSavedBinding((ConstraintLayout) rootView, btnDelete, btnShare, divider, ifvThumbnail, ifvThumbnail2, ifvThumbnail3, imageView, imageViewBg, ivSave, resultCL, header, tvSave, watermark);
  }

  /**
   * Returns rather than throws, so each guarded step above reads as a single throw statement.
   */
  private static NullPointerException missing(final View rootView, final int id) {
    return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * Searches root again on every call and caches nothing. Because bind never checks R.id.btnSave,
   * this returns null when the layout lacks that view, and callers must handle null.
   */
  @NonNull
  public View getBtnSave() {
    return root.findViewById(R.id.btnSave);
  }
}
