/*
 * Inflates the face-swap loading dialog without a parent and exposes its message text so the
 * caller can set it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the face-swap result screen's loading dialog (dialog_face_swap_loading): a progress bar and its message.
 */
public final class FaceSwapLoadingBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvLoading;

  public FaceSwapLoadingBinding(@NonNull final LinearLayout root, @NonNull final TextView tvLoading) {
    this.root = root;
    this.tvLoading = tvLoading;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FaceSwapLoadingBinding inflate(@NonNull final LayoutInflater inflater) {
    final View view = inflater.inflate(R.layout.dialog_face_swap_loading, null, false);
    // tvLoading is required and must be a TextView, and the root is cast to LinearLayout, so
    // changing either view's class in the layout breaks inflate.
    return new FaceSwapLoadingBinding((LinearLayout) view,
        FaceSwapViews.require(view, R.id.tvLoading));
  }
}
