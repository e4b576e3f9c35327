/*
 * Gives the face swap result screen typed, final references to its views, so each is looked up
 * once per binding. inflate builds the layout and passes its root to bind. bind resolves each
 * child by id and wraps the two included layouts in HeaderBinding and CompareBinding before
 * calling the constructor, which only stores its arguments. A screen either inflates a fresh tree
 * or binds one it already holds, then shows getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the face swap's result screen (fragment_preview_face_swap): the result with its compare overlay, the error state with retry, the 1x/2x/3x enhance choice with its thumbnails and Pro badges, enhance and save buttons, under a header with back and done.
 */
public final class FragmentPreviewFaceSwapBinding {
  /**
   * Root of the tree; bind casts the view it receives to ConstraintLayout, so a layout whose root
   * is another type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Nested binding of the included header, built by HeaderBinding.bind on the view with id
   * toolbar; the back button and title are reached through it.
   */
  @NonNull
  public final HeaderBinding toolbar;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final FrameLayout resultContainer;

  @NonNull
  public final ImageView ivResult;

  /**
   * Nested binding of the included compare layout, bound on the view with id compareLayout.
   */
  @NonNull
  public final CompareBinding compareLayout;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final RadioGroup enhanceRG;

  @NonNull
  public final RadioButton id2x;

  @NonNull
  public final RadioButton id3x;

  @NonNull
  public final ImageView ifvAddedThumbnail;

  @NonNull
  public final ImageView ifvAddedThumbnail2;

  @NonNull
  public final ImageView ifvAddedThumbnail3;

  @NonNull
  public final TextView tvEnhanceTitle;

  @NonNull
  public final ImageView ivEnhancePro;

  @NonNull
  public final TextView tvEnhancePro;

  @NonNull
  public final View enhanceDivider;

  @NonNull
  public final TextView btnEnhanceImageTV;

  @NonNull
  public final ImageView btnSaveImageIV;

  @NonNull
  public final ImageView ivSavePro;

  @NonNull
  public final TextView tvSavePro;

  /**
   * Stores each view as given, with no lookups or checks. bind passes its results in exactly this
   * parameter order, so adding a view means changing the fields, this signature and the bind call
   * together.
   */
  public FragmentPreviewFaceSwapBinding(@NonNull final ConstraintLayout root, @NonNull final HeaderBinding toolbar, @NonNull final TextView btnDone, @NonNull final FrameLayout resultContainer, @NonNull final ImageView ivResult, @NonNull final CompareBinding compareLayout, @NonNull final ImageView ivError, @NonNull final TextView tvErrorTitle, @NonNull final TextView tvErrorMessage, @NonNull final Button btnRetry, @NonNull final RadioGroup enhanceRG, @NonNull final RadioButton id2x, @NonNull final RadioButton id3x, @NonNull final ImageView ifvAddedThumbnail, @NonNull final ImageView ifvAddedThumbnail2, @NonNull final ImageView ifvAddedThumbnail3, @NonNull final TextView tvEnhanceTitle, @NonNull final ImageView ivEnhancePro, @NonNull final TextView tvEnhancePro, @NonNull final View enhanceDivider, @NonNull final TextView btnEnhanceImageTV, @NonNull final ImageView btnSaveImageIV, @NonNull final ImageView ivSavePro, @NonNull final TextView tvSavePro) {
    this.root = root;
    this.toolbar = toolbar;
    this.btnDone = btnDone;
    this.resultContainer = resultContainer;
    this.ivResult = ivResult;
    this.compareLayout = compareLayout;
    this.ivError = ivError;
    this.tvErrorTitle = tvErrorTitle;
    this.tvErrorMessage = tvErrorMessage;
    this.btnRetry = btnRetry;
    this.enhanceRG = enhanceRG;
    this.id2x = id2x;
    this.id3x = id3x;
    this.ifvAddedThumbnail = ifvAddedThumbnail;
    this.ifvAddedThumbnail2 = ifvAddedThumbnail2;
    this.ifvAddedThumbnail3 = ifvAddedThumbnail3;
    this.tvEnhanceTitle = tvEnhanceTitle;
    this.ivEnhancePro = ivEnhancePro;
    this.tvEnhancePro = tvEnhancePro;
    this.enhanceDivider = enhanceDivider;
    this.btnEnhanceImageTV = btnEnhanceImageTV;
    this.btnSaveImageIV = btnSaveImageIV;
    this.ivSavePro = ivSavePro;
    this.tvSavePro = tvSavePro;
  }

  /**
   * Returns the same root as the field, for callers that attach the layout through a getRoot
   * accessor.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with a null parent and no attach, so the root's layout attributes are not resolved
   * against any container and the caller must add getRoot to one itself; the new tree then goes
   * through bind.
   */
  @NonNull
  public static FragmentPreviewFaceSwapBinding inflate(@NonNull final LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_preview_face_swap, null, false));
  }

  /**
   * Works on any already inflated tree of this layout. Each FaceSwapViews.require call looks up
   * one id under view, and the results fill the constructor in field order; the toolbar and
   * compareLayout lookups are wrapped in their own bindings first.
   */
  @NonNull
  public static FragmentPreviewFaceSwapBinding bind(@NonNull final View view) {
    return new FragmentPreviewFaceSwapBinding((ConstraintLayout) view,
        HeaderBinding.bind(FaceSwapViews.require(view, R.id.toolbar)),
        FaceSwapViews.require(view, R.id.btnDone),
        FaceSwapViews.require(view, R.id.resultContainer),
        FaceSwapViews.require(view, R.id.ivResult),
        CompareBinding.bind(FaceSwapViews.require(view, R.id.compareLayout)),
        FaceSwapViews.require(view, R.id.ivError),
        FaceSwapViews.require(view, R.id.tvErrorTitle),
        FaceSwapViews.require(view, R.id.tvErrorMessage),
        FaceSwapViews.require(view, R.id.btnRetry),
        FaceSwapViews.require(view, R.id.enhanceRG),
        FaceSwapViews.require(view, R.id.id2x),
        FaceSwapViews.require(view, R.id.id3x),
        FaceSwapViews.require(view, R.id.ifvAddedThumbnail),
        FaceSwapViews.require(view, R.id.ifvAddedThumbnail2),
        FaceSwapViews.require(view, R.id.ifvAddedThumbnail3),
        FaceSwapViews.require(view, R.id.tvEnhanceTitle),
        FaceSwapViews.require(view, R.id.ivEnhancePro),
        FaceSwapViews.require(view, R.id.tvEnhancePro),
        FaceSwapViews.require(view, R.id.enhanceDivider),
        FaceSwapViews.require(view, R.id.btnEnhanceImageTV),
        FaceSwapViews.require(view, R.id.btnSaveImageIV),
        FaceSwapViews.require(view, R.id.ivSavePro),
        FaceSwapViews.require(view, R.id.tvSavePro));
  }
}
