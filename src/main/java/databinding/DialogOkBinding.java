/*
 * Inflates the one-button info dialog without a parent and exposes its message and OK button.
 * inflate is the only factory and fails at once if either view is missing.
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
 * Binding of the one-button info dialog (dialog_ok): a message and an OK button.
 */
public final class DialogOkBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final Button btnOk;

  public DialogOkBinding(@NonNull final LinearLayout root, @NonNull final TextView tvMessage, @NonNull final Button btnOk) {
    this.root = root;
    this.tvMessage = tvMessage;
    this.btnOk = btnOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogOkBinding inflate(@NonNull final LayoutInflater inflater) {
    final View view = inflater.inflate(R.layout.dialog_ok, null, false);
    // The message is looked up before the button, so when both are absent the error names the
    // message. The casts take their types from the constructor's parameters.
    return new DialogOkBinding((LinearLayout) view,
        FaceSwapViews.require(view, R.id.tvMessage),
        FaceSwapViews.require(view, R.id.btnOk));
  }
}
