/*
 * An immutable holder: the constructor copies its ten arguments into final fields without checking
 * any of them, so whoever builds it is responsible for the @NonNull contract and for taking every
 * view from the same tree.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holder for four ImageViews, a hint, the result layout (resultCL), a compare icon, an apply button and
 * previewToolbar. There is no inflate, so the creator supplies each one.
 */
public final class EditorBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView undoIcon;

  @NonNull
  public final ImageView redoIcon;

  @NonNull
  public final ImageView rotateIcon;

  @NonNull
  public final ImageView flipIcon;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ConstraintLayout resultCL;

  @NonNull
  public final ImageView compareIcon;

  @NonNull
  public final AppCompatButton applyButton;

  /**
   * Typed as b_2; the code shown here only stores this reference and never reads it.
   */
  @NonNull
  public final com.smaato.sdk.core.remoteconfig.publisher.b_2 previewToolbar;

  /**
   * The argument order is the order callers must follow; five arguments are ImageViews, so two of
   * them swapped still compiles.
   */
  public EditorBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView undoIcon,
      @NonNull final ImageView redoIcon, @NonNull final ImageView rotateIcon, @NonNull final ImageView flipIcon,
      @NonNull final TextView hint, @NonNull final ConstraintLayout resultCL, @NonNull final ImageView compareIcon,
      @NonNull final AppCompatButton applyButton,
      @NonNull final com.smaato.sdk.core.remoteconfig.publisher.b_2 previewToolbar) {
    this.root = root;
    this.undoIcon = undoIcon;
    this.redoIcon = redoIcon;
    this.rotateIcon = rotateIcon;
    this.flipIcon = flipIcon;
    this.hint = hint;
    this.resultCL = resultCL;
    this.compareIcon = compareIcon;
    this.applyButton = applyButton;
    this.previewToolbar = previewToolbar;
  }
}
