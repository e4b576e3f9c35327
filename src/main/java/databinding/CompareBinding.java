/*
 * Gives callers the compare overlay's button as a field, resolved through FaceSwapViews.require
 * when the binding is built.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.R;

/** Binding of the result screen's compare overlay: its container and the compare button. */
public final class CompareBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageFilterView ifvCompare;

  public CompareBinding(@NonNull final ConstraintLayout container,
      @NonNull final ImageFilterView ifvCompare) {
    this.container = container;
    this.ifvCompare = ifvCompare;
  }

  @NonNull
  public static CompareBinding bind(@NonNull final View view) {
    // The container is the passed view, cast directly. The unchecked cast in require is applied at
    // this call, so a view with that id but another class throws ClassCastException here.
    return new CompareBinding((ConstraintLayout) view, FaceSwapViews.require(view, R.id.ifvCompare));
  }
}
