/*
 * Holds a detail item's root, image, price, subtitle and title texts and a divider in final
 * fields; the constructor stores its arguments without checks and there is no inflate, so callers
 * pass views already found in one tree.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemDetailBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  public ItemDetailBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView image,
      @NonNull final TextView price, @NonNull final TextView subtitle, @NonNull final TextView title,
      @NonNull final View divider) {
    this.root = root;
    this.image = image;
    this.price = price;
    this.subtitle = subtitle;
    this.title = title;
    this.divider = divider;
  }
}
