/*
 * Inflates or binds the edit screen's exit prompt and exposes its title, cancel and yes as
 * TextViews. The one-argument inflate delegates with no parent, and every path ends in bind, where
 * required turns an absent id into an exception that names it.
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
 * Binding of the edit screen's exit prompt (dialog_exit).
 */
public final class DialogExitBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnYes;

  private DialogExitBinding(@NonNull final LinearLayout root, @NonNull final TextView tvTitle, @NonNull final TextView btnCancel, @NonNull final TextView btnYes) {
    this.root = root;
    this.tvTitle = tvTitle;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. The explicit
    // addView below attaches the view when the caller asks.
    final View view = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull final View view) {
    // Lookups run in argument order (title, cancel, yes), so with several views missing the
    // message names the first of these. The root cast expects a LinearLayout.
    return new DialogExitBinding((LinearLayout) view,
        (TextView) required(view, R.id.tvTitle),
        (TextView) required(view, R.id.btnCancel),
        (TextView) required(view, R.id.btnYes));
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
