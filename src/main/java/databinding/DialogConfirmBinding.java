/*
 * Inflates the confirm dialog's layout without a parent and exposes its icon and two buttons.
 * inflate is the only factory, and each child is resolved through FaceSwapViews.require.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the confirm dialog (dialog_confirm): an icon and cancel/yes buttons.
 */
public final class DialogConfirmBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivIcon;

  /** The icon, as the result screen's exit dialog names it. */
  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnYes;

  public DialogConfirmBinding(@NonNull final LinearLayout root, @NonNull final ImageView ivIcon, @NonNull final Button btnCancel, @NonNull final Button btnYes) {
    this.root = root;
    this.ivIcon = ivIcon;
    // Both icon fields hold the same ImageView, so a change made through either name shows through
    // the other.
    this.dialogIcon = ivIcon;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull final LayoutInflater inflater) {
    final View view = inflater.inflate(R.layout.dialog_confirm, null, false);
    // Arguments are evaluated left to right. If several views are missing, the exception names the
    // icon first, then cancel, then yes.
    return new DialogConfirmBinding((LinearLayout) view,
        FaceSwapViews.require(view, R.id.ivIcon),
        FaceSwapViews.require(view, R.id.btnCancel),
        FaceSwapViews.require(view, R.id.btnYes));
  }
}
