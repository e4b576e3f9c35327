/*
 * Inflates the dialog_permission layout without a parent and exposes its two buttons. Each button
 * is found through FaceSwapViews.require, so the binding cannot be built with either one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the no-face dialog (dialog_permission): dismiss and upload-again buttons.
 */
public final class DialogPermissionBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final Button btnOpenSettings;

  public DialogPermissionBinding(@NonNull final LinearLayout root, @NonNull final Button btnDismiss, @NonNull final Button btnOpenSettings) {
    this.root = root;
    this.btnDismiss = btnDismiss;
    this.btnOpenSettings = btnOpenSettings;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull final LayoutInflater inflater) {
    final View view = inflater.inflate(R.layout.dialog_permission, null, false);
    // The second button is read from the btnOpenSettings id and kept under that name. Both views
    // must be Buttons, or the casts at this call throw ClassCastException.
    return new DialogPermissionBinding((LinearLayout) view,
        FaceSwapViews.require(view, R.id.btnDismiss),
        FaceSwapViews.require(view, R.id.btnOpenSettings));
  }
}
