/*
 * Holds typed references to the back button and title of the saved header layout. Only a bind
 * method is shown. It takes an existing view, such as an included header, checks that both
 * children exist, and casts that view to the root ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of saved_header: the back button and the title of the saved screens.
 */
public final class SavedHeaderBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView titleText;

  public SavedHeaderBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView btnBack, @NonNull final TextView titleText) {
    this.root = root;
    this.btnBack = btnBack;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Looks up btnBack first and titleText second. The first one absent throws, so a layout missing
   * both reports btnBack. The cast of rootView throws ClassCastException if it is not a
   * ConstraintLayout.
   */
  @NonNull
  public static SavedHeaderBinding bind(@NonNull final View rootView) {
    final ImageView btnBack = rootView.findViewById(R.id.btnBack);
    if (btnBack == null) {
      throw missing(rootView, R.id.btnBack);
    }
    final TextView titleText = rootView.findViewById(R.id.titleText);
    if (titleText == null) {
      throw missing(rootView, R.id.titleText);
    }
    return new SavedHeaderBinding((ConstraintLayout) rootView, btnBack, titleText);
  }

  /**
   * Returns rather than throws, so each check reads "throw missing(...)" and ends bind at the
   * first gap.
   */
  private static NullPointerException missing(final View rootView, final int id) {
    return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
