/*
 * Inflates a loading layout by numeric id, requires a ProgressBar and a TextView under it, and
 * keeps the root and that text as message. A missing child throws a NullPointerException naming
 * its resource; the progress bar has to exist but is not kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

public final class LoadingBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView message;

  public LoadingBinding(@NonNull final ConstraintLayout root, @NonNull final TextView message) {
    this.root = root;
    this.message = message;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull final LayoutInflater inflater) {
    final View view = inflater.inflate(2131493107, null, false);
    final int id = 2131297741;
    final ProgressBar loading = (ProgressBar) ViewFinder.findChildView(2131297741, view);
    if (loading == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    final int id_0 = 2131297962;
    final TextView title = (TextView) ViewFinder.findChildView(2131297962, view);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_0)));
    }
    // The root cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
    return new LoadingBinding((ConstraintLayout) view, title);
  }
}
