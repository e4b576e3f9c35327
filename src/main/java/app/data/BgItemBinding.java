package app.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.R;

import app.eldero.TemplateViewHolder;
import app.imageload.ImageLoadCallback;
import app.imageload.ImageResult;

/**
 * Binding of one background tile of the background changer: the preview image, its frame (the
 * root, which shows the selection) and the "pro" label. Built from a template tile's holder (kind 8)
 * it also hears that tile's thumbnail request: the tile shows the placeholder colour until the
 * thumbnail arrives, and keeps it when the thumbnail fails.
 */
public final class BgItemBinding implements ImageLoadCallback {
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

  public BgItemBinding(final int kind, @NonNull final TemplateViewHolder holder,
      @NonNull final Context context, final Object target, final Object adapter) {
    this.root = holder.getContainer();
    this.imageIFV = holder.getImageView();
    this.viewCL = holder.getContainer();
    this.proTV = holder.getContainer().findViewById(R.id.itemProTV);
  }

  @Override
  public void onStart() {
    imageIFV.setBackgroundColor(imageIFV.getContext().getColor(R.color.placeholder));
  }

  @Override
  public void onSuccess(@NonNull final ImageResult result) {
    imageIFV.setBackground(null);
  }

  @Override
  public void onError() {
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
