package databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** Looks up a binding's required view, naming the missing one as generated bindings do. */
public final class FaceSwapViews {
  private FaceSwapViews() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static <T extends View> T require(@NonNull final View root, final int id) {
    final View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return (T) view;
  }
}
