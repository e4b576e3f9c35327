package app.databinding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import app.data.IncludeBinding;

/**
 * Holder for seven chips, a title, a search field and an included toolbar binding. toolbar is an
 * IncludeBinding object, not a View.
 */
public final class TagFilterBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final Chip chip3;

  @NonNull
  public final Chip chip4;

  @NonNull
  public final Chip chip5;

  @NonNull
  public final Chip chip6;

  @NonNull
  public final Chip chip7;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final IncludeBinding toolbar;

  /**
   * title is the second parameter but is declared after the chips. The seven Chip arguments are
   * positional, so their order alone decides which field each fills.
   */
  public TagFilterBinding(@NonNull final ConstraintLayout root, @NonNull final TextView title,
      @NonNull final Chip chip1, @NonNull final Chip chip2, @NonNull final Chip chip3, @NonNull final Chip chip4,
      @NonNull final Chip chip5, @NonNull final Chip chip6, @NonNull final Chip chip7,
      @NonNull final EditText searchInput, @NonNull final IncludeBinding toolbar) {
    this.root = root;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chip5 = chip5;
    this.chip6 = chip6;
    this.chip7 = chip7;
    this.title = title;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }
}
