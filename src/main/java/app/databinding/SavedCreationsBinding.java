/*
 * Holds typed references to the views of the saved creations layout: a header, its text and a
 * RecyclerView. It also exposes two aliases for the empty state. inflate creates the tree and
 * passes it to bind, which looks up the three children in order. The first one missing throws
 * through missing. The constructor takes only those three children and derives the aliases from
 * the text view.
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
 * Binding of the colorize tab (layout 2131493147): header, its text and the list.
 */
public final class SavedCreationsBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  /** The empty-state view, under the names the saved list callbacks (UiCallback kinds 6 to 9) use. */
  @NonNull
  public final View noItemFound;

  @NonNull
  public final TextView noItemFoundTv;

  /**
   * Only three children are passed in, because the empty-state fields are not separate lookups but
   * reuse textView.
   */
  public SavedCreationsBinding(@NonNull final ConstraintLayout root, @NonNull final ConstraintLayout header, @NonNull final TextView textView, @NonNull final RecyclerView recyclerView) {
    this.root = root;
    this.header = header;
    this.textView = textView;
    this.recyclerView = recyclerView;
    // noItemFound, noItemFoundTv and textView all refer to one TextView. Changing visibility or
    // text through any of the three names affects that single view.
    this.noItemFound = textView;
    this.noItemFoundTv = textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SavedCreationsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedCreationsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    final View root = inflater.inflate(R.layout.saved_creations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedCreationsBinding bind(@NonNull final View rootView) {
    // Each lookup uses a savedCreations-prefixed id that differs from its field name, for example
    // savedCreationsRV fills recyclerView.
    final ConstraintLayout header = rootView.findViewById(R.id.savedCreationsHeader);
    if (header == null) {
      throw missing(rootView, R.id.savedCreationsHeader);
    }
    final TextView textView = rootView.findViewById(R.id.savedCreationsText);
    if (textView == null) {
      throw missing(rootView, R.id.savedCreationsText);
    }
    final RecyclerView recyclerView = rootView.findViewById(R.id.savedCreationsRV);
    if (recyclerView == null) {
      throw missing(rootView, R.id.savedCreationsRV);
    }
    return new SavedCreationsBinding((ConstraintLayout) rootView, header, textView, recyclerView);
  }

  /**
   * Returns the exception rather than throwing it. Callers write "throw missing(...)", so the
   * compiler treats each failed lookup as ending bind.
   */
  private static NullPointerException missing(final View rootView, final int id) {
    return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
