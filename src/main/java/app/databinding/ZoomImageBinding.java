/*
 * Holds a zoom screen's root layout, a button, a plain ImageView and a ZoomageView in final
 * fields; the caller supplies all four, and the constructor stores them without checks.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jsibbold.zoomage.ZoomageView;

public final class ZoomImageBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ZoomageView zoomView;

  public ZoomImageBinding(@NonNull final ConstraintLayout root, @NonNull final AppCompatButton button,
      @NonNull final ImageView image, @NonNull final ZoomageView zoomView) {
    this.root = root;
    this.button = button;
    this.image = image;
    this.zoomView = zoomView;
  }
}
