/*
 * Holds the row's root and its three child views, built only through bind: inflate creates the row
 * layout, optionally adds it to parent, and then binds it. bind looks up the radio button, flag
 * and name in that order and returns a binding only when all three are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of one language row (item_language): the row layout, its radio button, the flag and the
 * language name, found as ResourceManager.bind finds them (2131297750, 2131298011, 2131298013).
 */
public final class LanguageItemBinding {
  @NonNull
  public final ConstraintLayout primary;

  @NonNull
  public final RadioButton methodRadio;

  @NonNull
  public final TextView flagIcon;

  @NonNull
  public final TextView languageName;

  public LanguageItemBinding(@NonNull final ConstraintLayout primary,
      @NonNull final RadioButton methodRadio, @NonNull final TextView flagIcon,
      @NonNull final TextView languageName) {
    this.primary = primary;
    this.methodRadio = methodRadio;
    this.flagIcon = flagIcon;
    this.languageName = languageName;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_language, parent, false);
    // The view is inflated unattached and then added here, so the returned root is always the row
    // itself. With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull final View view) {
    int id = R.id.langItemRadio;
    final RadioButton methodRadio = view.findViewById(id);
    if (methodRadio != null) {
      id = R.id.langItemFlag;
      final TextView flagIcon = view.findViewById(id);
      if (flagIcon != null) {
        id = R.id.langItemName;
        final TextView languageName = view.findViewById(id);
        if (languageName != null) {
          // The root view itself must be a ConstraintLayout, or this cast throws
          // ClassCastException.
          return new LanguageItemBinding((ConstraintLayout) view, methodRadio, flagIcon, languageName);
        }
      }
    }
    // id always holds the last id tried, so the message names the first missing child. For
    // example, a row without langItemFlag is reported by that resource's name, and langItemName is
    // never looked up.
    throw new NullPointerException("Missing required view with ID: "
        .concat(view.getResources().getResourceName(id)));
  }
}
