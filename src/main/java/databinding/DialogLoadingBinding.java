/*
 * Inflates or binds the preview's loading dialog, whose one child of interest is its message text.
 * Both inflate overloads go through bind, so the lookup and its failure rule live in one place.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the preview's loading dialog (dialog_loading).
 */
public final class DialogLoadingBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvMessage;

  private DialogLoadingBinding(@NonNull final LinearLayout root, @NonNull final TextView tvMessage) {
    this.root = root;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params. attachToParent adds the
    // view to it afterwards.
    final View view = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull final View view) {
    // The message must be a TextView and the root a LinearLayout. required throws
    // NullPointerException with the id's resource name when the message is absent.
    return new DialogLoadingBinding((LinearLayout) view,
        (TextView) required(view, R.id.tvMessage));
  }

  /** Throws, naming the id, when the layout lacks a view the screen needs. */
  private static View required(final View root, final int id) {
    final View found = root.findViewById(id);
    if (found == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return found;
  }
}
