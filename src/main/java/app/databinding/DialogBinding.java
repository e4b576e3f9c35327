/*
 * Inflates the exit dialog layout and checks that its title and two buttons exist before wrapping
 * them. inflate is the only factory. It walks the ids in order title, cancel, yes, and throws a
 * NullPointerException naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the background remover's exit dialog: a message with "cancel" and "yes" buttons.
 */
public final class DialogBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnYes;

  public DialogBinding(@NonNull final ConstraintLayout root, @NonNull final TextView title,
      @NonNull final AppCompatButton btnCancel, @NonNull final AppCompatButton btnYes) {
    this.root = root;
    this.title = title;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes have no parent to apply to; the
    // dialog window supplies the sizing.
    final View view = inflater.inflate(R.layout.dialog_exit_bg_remover, null, false);
    // id always holds the id just looked up, so the single throw below names the view that was
    // actually missing; for example, when the title is found but the cancel button is not, id is
    // R.id.exitBtnCancel.
    int id = R.id.exitTitle;
    final TextView title = view.findViewById(id);
    if (title != null) {
      id = R.id.exitBtnCancel;
      final AppCompatButton btnCancel = view.findViewById(id);
      if (btnCancel != null) {
        id = R.id.exitBtnYes;
        final AppCompatButton btnYes = view.findViewById(id);
        if (btnYes != null) {
          // The cast happens only once all three views are found, so a root of another type fails
          // here with ClassCastException.
          return new DialogBinding((ConstraintLayout) view, title, btnCancel, btnYes);
        }
      }
    }
    // Reached only when one of the nested null checks fails.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
