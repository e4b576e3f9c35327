/*
 * Pairs a ConstraintLayout root with its RecyclerView; the caller supplies both, and they are kept
 * unchecked in final fields.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recycler;

  public ListBinding(@NonNull final ConstraintLayout root, @NonNull final RecyclerView recycler) {
    this.root = root;
    this.recycler = recycler;
  }
}
