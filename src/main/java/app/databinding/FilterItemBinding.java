/*
 * Holds a row's root layout, button, label and ImageFilterView in final fields set once by the
 * constructor; with no inflate here, callers find the views themselves and pass them in unchecked.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FilterItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageFilterView filter;

  public FilterItemBinding(@NonNull final ConstraintLayout root, @NonNull final AppCompatButton button,
      @NonNull final TextView label, @NonNull final ImageFilterView filter) {
    this.root = root;
    this.button = button;
    this.label = label;
    this.filter = filter;
  }
}
