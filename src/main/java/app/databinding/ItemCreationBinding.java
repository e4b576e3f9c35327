/*
 * Wraps item_creation. inflate creates the tree, and bind looks up the image and the checkbox,
 * failing with a NullPointerException that names the first missing ID. bind also works on a row
 * view that was inflated elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of item_creation: one saved creation in a Saved tab.
 */
public final class ItemCreationBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageFilterView image;

  /**
   * Typed as a plain View, so any widget under R.id.checkbox is accepted. Callers that need
   * checkbox behaviour have to cast it.
   */
  @NonNull
  public final View checkbox;

  public ItemCreationBinding(@NonNull final ConstraintLayout root, @NonNull final ImageFilterView image, @NonNull final View checkbox) {
    this.root = root;
    this.image = image;
    this.checkbox = checkbox;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCreationBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters for that parent while
    // still returning the root itself. When attachToParent is true, parent must be non-null.
    final View root = inflater.inflate(R.layout.item_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreationBinding bind(@NonNull final View rootView) {
    final ImageFilterView image = rootView.findViewById(R.id.image);
    if (image == null) {
      throw missing(rootView, R.id.image);
    }
    final View checkbox = rootView.findViewById(R.id.checkbox);
    if (checkbox == null) {
      throw missing(rootView, R.id.checkbox);
    }
    // Throws ClassCastException if the inflated root isn't a ConstraintLayout.
    return new ItemCreationBinding((ConstraintLayout) rootView, image, checkbox);
  }

  private static NullPointerException missing(final View rootView, final int id) {
    return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
