/*
 * Holds the processing dialog's root and message line, built only through inflate because the
 * constructor is private.
 */
package app.data;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the processing dialog (R.layout.processing_dialog_v3) that the enhancer's
 * LoadingDialog inflates: a spinner and the message line.
 */
public final class ProcessingDialogBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView dialogMessage;

  private ProcessingDialogBinding(@NonNull final ConstraintLayout root,
      @NonNull final TextView dialogMessage) {
    this.root = root;
    this.dialogMessage = dialogMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProcessingDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    final View view = inflater.inflate(R.layout.processing_dialog_v3, null, false);
    // Inflated with no parent, so nothing is attached here; the root is cast to ConstraintLayout,
    // so a layout with another root type would throw ClassCastException, and the message view is
    // passed on as found.
    return new ProcessingDialogBinding((ConstraintLayout) view, view.findViewById(R.id.dialog_message));
  }
}
