/*
 * Pairs a ConstraintLayout root with a ViewPager2; the caller passes both in and they are kept
 * unchecked in final fields.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ViewPager2 pager;

  public PagerBinding(@NonNull final ConstraintLayout root, @NonNull final ViewPager2 pager) {
    this.root = root;
    this.pager = pager;
  }
}
