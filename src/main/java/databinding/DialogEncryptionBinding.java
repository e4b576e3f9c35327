/*
 * Inflates the privacy notice without a parent and hands back its root, title and OK button for
 * the caller to wire up and show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gardevex.aiphotoenhancer.R;

/** Binding of the privacy notice home shows before a photo is picked (dialog_encryption): title and OK. */
public final class DialogEncryptionBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView btnOk;

  private DialogEncryptionBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull TextView btnOk) {
    this.root = root;
    this.title = title;
    this.btnOk = btnOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogEncryptionBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.dialog_encryption, null, false);
    // Both children are found with plain findViewById, and their type comes from the TextView
    // constructor parameters. The root must be a LinearLayout.
    return new DialogEncryptionBinding((LinearLayout) view, view.findViewById(R.id.title), view.findViewById(R.id.btnOk));
  }
}
