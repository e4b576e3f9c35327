/*
 * Wraps the premium badge layout. inflate builds it, optionally adds it to a parent, and hands the
 * root to bind. bind finds the badge by id and casts both views to their widget types.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the preview toolbar's premium badge (layout_toolbar_premium), included as layoutToolbar.
 */
public final class ToolbarPremiumBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageFilterView ifvPremium;

  /**
   * Private, so instances come only from inflate and bind.
   */
  private ToolbarPremiumBinding(@NonNull final LinearLayout root, @NonNull final ImageFilterView ifvPremium) {
    this.root = root;
    this.ifvPremium = ifvPremium;
  }

  @NonNull
  public static ToolbarPremiumBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added through
   * parent.addView.
   */
  @NonNull
  public static ToolbarPremiumBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attach false even when attaching, then adds the view itself. parent still
    // supplies the layout params, and bind receives the inflated root rather than the parent.
    final View view = inflater.inflate(R.layout.layout_toolbar_premium, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ToolbarPremiumBinding bind(@NonNull final View view) {
    return new ToolbarPremiumBinding((LinearLayout) view,
        (ImageFilterView) required(view, R.id.ifvPremium));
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
