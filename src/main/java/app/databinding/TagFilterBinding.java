/*
 * Binds fragment_feedback: inflate inflates it and may attach it, and bind then finds the toolbar
 * include, the name and message fields and the submit button. Two constructors fill one set of
 * final fields, each setting its own group and leaving the other group null; bind uses the
 * feedback constructor. Anyone reading a field must know which constructor built the instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import app.data.IncludeBinding;

import com.gardevex.aiphotoenhancer.R;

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

  /** The feedback form's fields (fragment_feedback); null in the tag-filter form. */
  public final EditText etName;

  public final EditText etMessage;

  public final TextView btnSubmit;

  /**
   * The tag-filter constructor; neither inflate nor bind calls it.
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
    this.etName = null;
    this.etMessage = null;
    this.btnSubmit = null;
  }

  /**
   * The feedback form (fragment_feedback): the included toolbar, the name and message fields and the
   * submit button. The chips, title and search field are absent there.
   */
  public TagFilterBinding(@NonNull final ConstraintLayout root, @NonNull final IncludeBinding toolbar,
      @NonNull final EditText etName, @NonNull final EditText etMessage,
      @NonNull final TextView btnSubmit) {
    this.root = root;
    this.chip1 = null;
    this.chip2 = null;
    this.chip3 = null;
    this.chip4 = null;
    this.chip5 = null;
    this.chip6 = null;
    this.chip7 = null;
    this.title = null;
    this.searchInput = null;
    this.toolbar = toolbar;
    this.etName = etName;
    this.etMessage = etMessage;
    this.btnSubmit = btnSubmit;
  }

  @NonNull
  public static TagFilterBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with no parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagFilterBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build the root's layout params from
    // parent; the attach, if any, happens on the next lines.
    final View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagFilterBinding bind(@NonNull final View view) {
    // id is reassigned before each lookup, so when a lookup fails and control falls out of the
    // nested ifs, the message names the id that was missing. Example: toolbar and etName are found
    // but etMessage is not, so id is R.id.etMessage when the throw runs.
    int id = R.id.toolbar;
    final View toolbarView = view.findViewById(id);
    if (toolbarView != null) {
      // The toolbar include is bound before the other lookups, so IncludeBinding.bind runs even
      // when a later field turns out to be missing.
      final IncludeBinding toolbar = IncludeBinding.bind(toolbarView);
      id = R.id.etName;
      final EditText etName = view.findViewById(id);
      if (etName != null) {
        id = R.id.etMessage;
        final EditText etMessage = view.findViewById(id);
        if (etMessage != null) {
          id = R.id.btnSubmit;
          final TextView btnSubmit = view.findViewById(id);
          if (btnSubmit != null) {
            // view must be a ConstraintLayout, or this cast throws ClassCastException.
            return new TagFilterBinding((ConstraintLayout) view, toolbar, etName, etMessage, btnSubmit);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(view.getResources().getResourceName(id)));
  }
}
