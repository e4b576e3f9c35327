/*
 * Binds an included native-ad block. bind takes the include's root view, finds the
 * admobNativeContainerMain FrameLayout inside it, and keeps both. The given view is cast to
 * ConstraintLayout and returned by getRoot, so it must be one.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the included native-ad containers: the ConstraintLayout root (the include) that holds
 * the ad container.
 */
public final class NativeContainerBinding {
  @NonNull
  public final ConstraintLayout nativeContainerMain;

  @NonNull
  public final FrameLayout admobNativeContainerMain;

  public NativeContainerBinding(@NonNull final ConstraintLayout nativeContainerMain,
      @NonNull final FrameLayout admobNativeContainerMain) {
    this.nativeContainerMain = nativeContainerMain;
    this.admobNativeContainerMain = admobNativeContainerMain;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return nativeContainerMain;
  }

  @NonNull
  public static NativeContainerBinding bind(@NonNull final View view) {
    // findViewById searches only the subtree under the view given, so the include's root must be
    // passed rather than an unrelated view.
    final FrameLayout admobNativeContainerMain = view.findViewById(R.id.admobNativeContainerMain);
    if (admobNativeContainerMain == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(R.id.admobNativeContainerMain)));
    }
    return new NativeContainerBinding((ConstraintLayout) view, admobNativeContainerMain);
  }
}
