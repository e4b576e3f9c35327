/*
 * Wraps galbe_rio_tab. inflate creates the tree, and bind looks up the empty-state text and the
 * list, throwing a NullPointerException that names the first missing ID. The one empty-state
 * TextView is exposed under three fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of galbe_rio_tab: a saved-creations list and its empty text.
 */
public final class GalbeRioTabBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  /** The empty-state view, under the names the saved list callbacks (UiCallback kinds 6 to 9) use. */
  @NonNull
  public final View noItemFound;

  @NonNull
  public final TextView noItemFoundTv;

  public GalbeRioTabBinding(@NonNull final ConstraintLayout root, @NonNull final TextView emptyText, @NonNull final RecyclerView recyclerView) {
    this.root = root;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    // noItemFound and noItemFoundTv are the same object as emptyText, so changing visibility or
    // text through any of them changes the one view.
    this.noItemFound = emptyText;
    this.noItemFoundTv = emptyText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GalbeRioTabBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalbeRioTabBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root, not the parent.
    // Attaching happens below, and then parent must be non-null.
    final View root = inflater.inflate(R.layout.galbe_rio_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalbeRioTabBinding bind(@NonNull final View rootView) {
    final TextView emptyText = rootView.findViewById(R.id.emptyText);
    if (emptyText == null) {
      throw missing(rootView, R.id.emptyText);
    }
    final RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    if (recyclerView == null) {
      throw missing(rootView, R.id.recyclerView);
    }
    return new GalbeRioTabBinding((ConstraintLayout) rootView, emptyText, recyclerView);
  }

  /**
   * Builds the exception but doesn't throw it. Each caller writes throw missing(...), so the
   * compiler sees that bind's failing paths end there.
   */
  private static NullPointerException missing(final View rootView, final int id) {
    return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
