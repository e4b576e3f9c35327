/*
 * A plain holder for the views of one processing card: its image, progress indicator, retry, save
 * and complete icons, and texts. It has no inflate or bind of its own, so every field is exactly
 * what the caller passed. getRoot returns rootView.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding of one bulk card (layout 2131493172). ImageProcessingAdapter finds the views itself and
 * passes them in this order; the root is passed twice, as the root and as the card.
 */
public final class ItemImageProcessingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView completeIV;

  @NonNull
  public final TextView desc2TV;

  @NonNull
  public final TextView descTV;

  @NonNull
  public final ConstraintLayout mainCardCV;

  @NonNull
  public final ImageFilterView mainImgIFV;

  /**
   * A Material CircularProgressIndicator rather than a framework ProgressBar, so progress calls go
   * through that class's API.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final ImageView retryIV;

  @NonNull
  public final TextView retryTV;

  @NonNull
  public final ImageView saveIV;

  @NonNull
  public final TextView titleTV;

  /**
   * Nothing is checked or copied. Several neighbouring parameters share a type, so passing views
   * out of order would still compile but wire the wrong views.
   */
  public ItemImageProcessingBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView completeIV, @NonNull final TextView desc2TV, @NonNull final TextView descTV, @NonNull final ConstraintLayout mainCardCV, @NonNull final ImageFilterView mainImgIFV, @NonNull final CircularProgressIndicator progressBar, @NonNull final ImageView retryIV, @NonNull final TextView retryTV, @NonNull final ImageView saveIV, @NonNull final TextView titleTV) {
    this.rootView = rootView;
    this.completeIV = completeIV;
    this.desc2TV = desc2TV;
    this.descTV = descTV;
    this.mainCardCV = mainCardCV;
    this.mainImgIFV = mainImgIFV;
    this.progressBar = progressBar;
    this.retryIV = retryIV;
    this.retryTV = retryTV;
    this.saveIV = saveIV;
    this.titleTV = titleTV;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
