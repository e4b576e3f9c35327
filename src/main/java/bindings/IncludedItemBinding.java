/*
 * Holds the views of one inflated row so callers can set its text and icons without further
 * lookups. bind finds each of the six children by id under the given view and casts that view to
 * LinearLayout, so it must be the row's own root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of one included row of the V2 paywall (premium_v2_item): a feature line or the plan
 * row, with its title, check and end icons, badge, label and price.
 */
public final class IncludedItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  public IncludedItemBinding(@NonNull final LinearLayout root, @NonNull final TextView badge,
      @NonNull final ImageView checkIcon, @NonNull final ImageView icon, @NonNull final TextView label,
      @NonNull final TextView price, @NonNull final TextView title) {
    this.root = root;
    this.badge = badge;
    this.checkIcon = checkIcon;
    this.icon = icon;
    this.label = label;
    this.price = price;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludedItemBinding bind(@NonNull final View view) {
    // Each child is cast to the type its field declares. A layout where one of these ids belongs
    // to another kind of view fails here with ClassCastException, and a missing id fails through
    // find.
    return new IncludedItemBinding((LinearLayout) view, (TextView) find(view, R.id.badge),
        (ImageView) find(view, R.id.checkIcon), (ImageView) find(view, R.id.icon),
        (TextView) find(view, R.id.label), (TextView) find(view, R.id.price),
        (TextView) find(view, R.id.title));
  }

  /**
   * findViewById searches the whole subtree under view, not only its direct children. A miss
   * throws NullPointerException naming the id by its resource name.
   */
  private static View find(final View view, final int id) {
    final View child = view.findViewById(id);
    if (child == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return child;
  }
}
