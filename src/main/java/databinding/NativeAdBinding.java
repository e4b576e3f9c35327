package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the native-ad place in the face-swap layouts: the container the ad manager shows and
 * the frame the ad view goes into.
 */
public final class NativeAdBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ConstraintLayout nativeContainerMain;

  @NonNull
  public final FrameLayout admobNativeContainerMain;

  public NativeAdBinding(@NonNull final FrameLayout root,
      @NonNull final ConstraintLayout nativeContainerMain,
      @NonNull final FrameLayout admobNativeContainerMain) {
    this.root = root;
    this.nativeContainerMain = nativeContainerMain;
    this.admobNativeContainerMain = admobNativeContainerMain;
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull final View view) {
    return new NativeAdBinding((FrameLayout) view,
        FaceSwapViews.require(view, R.id.nativeContainerMain),
        FaceSwapViews.require(view, R.id.admobNativeContainerMain));
  }
}
