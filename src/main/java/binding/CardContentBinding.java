package binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for the content included in a card (id 2131297233), as ComponentHolder.bind wraps it: the
 * included view is its root.
 */
public final class CardContentBinding {
  @NonNull
  public final View root;

  private CardContentBinding(@NonNull View root) {
    this.root = root;
  }

  @NonNull
  public static CardContentBinding bind(@NonNull View view) {
    return new CardContentBinding(view);
  }
}
