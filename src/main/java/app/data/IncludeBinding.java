/*
 * Wraps an already inflated title-bar view: bind looks up the back button and the title, and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package app.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the included title bar (layout_title_bar): a back button and a title.
 */
public final class IncludeBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView titleText;

  public IncludeBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView btnBack,
      @NonNull final TextView titleText) {
    this.root = root;
    this.btnBack = btnBack;
    this.titleText = titleText;
  }

  @NonNull
  public static IncludeBinding bind(@NonNull final View view) {
    // id is reassigned before each lookup so the exception names the view that was missing; for
    // example, with a back button but no title, the message ends in titleText.
    int id = R.id.btnBack;
    final ImageView btnBack = view.findViewById(id);
    if (btnBack != null) {
      id = R.id.titleText;
      final TextView titleText = view.findViewById(id);
      if (titleText != null) {
        return new IncludeBinding((ConstraintLayout) view, btnBack, titleText);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(view.getResources().getResourceName(id)));
  }
}
