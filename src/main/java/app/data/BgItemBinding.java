package app.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of one background tile of the background changer: the preview image, its frame (the
 * root, which shows the selection) and the "pro" label.
 */
public final class BgItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageFilterView imageIFV;

  @NonNull
  public final ConstraintLayout viewCL;

  @NonNull
  public final TextView proTV;

  public BgItemBinding(@NonNull final ConstraintLayout root, @NonNull final ImageFilterView imageIFV,
      @NonNull final TextView proTV) {
    this.root = root;
    this.imageIFV = imageIFV;
    this.viewCL = root;
    this.proTV = proTV;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** Inflated with the list as parent for its layout params, not attached. */
  @NonNull
  public static BgItemBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent) {
    final View view = inflater.inflate(R.layout.item_bg_template, parent, false);
    int id = R.id.itemImageIFV;
    final ImageFilterView imageIFV = view.findViewById(id);
    if (imageIFV != null) {
      id = R.id.itemProTV;
      final TextView proTV = view.findViewById(id);
      if (proTV != null) {
        return new BgItemBinding((ConstraintLayout) view, imageIFV, proTV);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
