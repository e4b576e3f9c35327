/*
 * Inflates the processing dialog's layout without a parent and gathers its message, native-ad area
 * and cancel button. The ad area is wrapped in a NativeAdBinding, so callers reach its views
 * through layoutNativeAd.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the face-swap processing dialog (dialog_processing): a cycling message, the native-ad
 * place and a cancel button.
 */
public final class DialogProcessingBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final NativeAdBinding layoutNativeAd;

  @NonNull
  public final Button btnCancel;

  public DialogProcessingBinding(@NonNull final LinearLayout root,
      @NonNull final TextView title, @NonNull final NativeAdBinding layoutNativeAd,
      @NonNull final Button btnCancel) {
    this.root = root;
    this.title = title;
    this.layoutNativeAd = layoutNativeAd;
    this.btnCancel = btnCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogProcessingBinding inflate(@NonNull final LayoutInflater inflater) {
    final View view = inflater.inflate(R.layout.dialog_face_swap_processing, null, false);
    // The title field is read from the tvProcessing id. The ad area is required first and then
    // passed to NativeAdBinding.bind, so a missing ad include throws here before that bind runs.
    return new DialogProcessingBinding((LinearLayout) view,
        FaceSwapViews.require(view, R.id.tvProcessing),
        NativeAdBinding.bind(FaceSwapViews.require(view, R.id.layoutNativeAd)),
        FaceSwapViews.require(view, R.id.btnCancel));
  }
}
