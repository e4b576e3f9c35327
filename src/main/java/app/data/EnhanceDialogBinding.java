/*
 * Holds the views of the enhance-progress dialog layout, looked up once when inflate builds them.
 * The constructor is private, so inflate is the only way to get one; it casts the inflated root to
 * ConstraintLayout and hands the native-ad container view to NativeContainerBinding for its own
 * binding.
 */
package app.data;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.R;

import app.databinding.NativeContainerBinding;

/**
 * Binding of the enhance-progress dialog (ImageEnhanceDialog): the picture being enhanced, the
 * cancel button and the native-ad containers.
 */
public final class EnhanceDialogBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageIV;

  @NonNull
  public final ImageView cancelIV;

  @NonNull
  public final NativeContainerBinding nativeAdLayout;

  private EnhanceDialogBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView imageIV,
      @NonNull final ImageView cancelIV, @NonNull final NativeContainerBinding nativeAdLayout) {
    this.root = root;
    this.imageIV = imageIV;
    this.cancelIV = cancelIV;
    this.nativeAdLayout = nativeAdLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EnhanceDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no layout params from one and is not attached; the
    // caller must place the view itself.
    final View view = inflater.inflate(R.layout.dialog_image_enhancing, null, false);
    return new EnhanceDialogBinding((ConstraintLayout) view, view.findViewById(R.id.imageIV),
        view.findViewById(R.id.cancelIV),
        NativeContainerBinding.bind(view.findViewById(R.id.nativeAdLayout)));
  }
}
