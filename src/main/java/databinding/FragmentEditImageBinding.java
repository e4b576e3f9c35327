/*
 * Inflates or binds the edit screen and keeps every view it uses in a final field: the crop
 * window, the undo and redo icons, the pro-result row, the crop, rotate and replace containers
 * with their labels, the toolbar controls and the seven crop tools. Both inflate overloads end in
 * bind, which resolves each id through required in argument order, so the first missing view stops
 * creation. Callers that work with crop ratios reach the tools through the getRadio getters rather
 * than the field names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.canhub.cropper.CropImageView;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the edit screen (fragment_edit_image): the crop window, its seven crop tools and the crop, rotate, replace and enhance buttons.
 */
public final class FragmentEditImageBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The canhub CropImageView that shows the image being edited. getCropView returns this same
   * instance.
   */
  @NonNull
  public final CropImageView ivCropWindow;

  @NonNull
  public final ImageView undoIV;

  @NonNull
  public final ImageView redoIV;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final ConstraintLayout btnProResult;

  @NonNull
  public final View proResultDivider;

  @NonNull
  public final ImageView ivPremiumIcon;

  @NonNull
  public final TextView tvProResultDesc;

  @NonNull
  public final TextView tvEnhanceTitle;

  @NonNull
  public final TextView tvCropLabel;

  @NonNull
  public final TextView tvRotateLabel;

  @NonNull
  public final TextView tvReplaceLabel;

  @NonNull
  public final ConstraintLayout btnEnhanceImg;

  @NonNull
  public final ConstraintLayout clCrop;

  @NonNull
  public final ConstraintLayout clRotate;

  @NonNull
  public final ConstraintLayout clReplace;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final RadioGroup rgCropOptions;

  @NonNull
  public final HorizontalScrollView cropToolsLayout;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * These seven RadioButtons are the ones getRadioCustom through getRadioReel return, in this same
   * order. For example, the fifth, tvRuleOfThirds, is code 5, story.
   */
  @NonNull
  public final RadioButton tvFixedAspect;

  @NonNull
  public final RadioButton tvFreeRotate;

  @NonNull
  public final RadioButton tvFlipVertical;

  @NonNull
  public final RadioButton tvFlipHorizontal;

  @NonNull
  public final RadioButton tvRuleOfThirds;

  @NonNull
  public final RadioButton tvClear;

  @NonNull
  public final RadioButton tvLockAspect;

  /**
   * Private, so bind is the only factory. It stores each reference in a final field without
   * checking it and leaves validation to bind, so a binding keeps the same views for its whole
   * life.
   */
  private FragmentEditImageBinding(@NonNull final ConstraintLayout root, @NonNull final CropImageView ivCropWindow, @NonNull final ImageView undoIV, @NonNull final ImageView redoIV, @NonNull final TextView tvUpgrade, @NonNull final ConstraintLayout btnProResult, @NonNull final View proResultDivider, @NonNull final ImageView ivPremiumIcon, @NonNull final TextView tvProResultDesc, @NonNull final TextView tvEnhanceTitle, @NonNull final TextView tvCropLabel, @NonNull final TextView tvRotateLabel, @NonNull final TextView tvReplaceLabel, @NonNull final ConstraintLayout btnEnhanceImg, @NonNull final ConstraintLayout clCrop, @NonNull final ConstraintLayout clRotate, @NonNull final ConstraintLayout clReplace, @NonNull final ImageView ivBack, @NonNull final TextView btnDone, @NonNull final RadioGroup rgCropOptions, @NonNull final HorizontalScrollView cropToolsLayout, @NonNull final TextView tvToolbarTitle, @NonNull final RadioButton tvFixedAspect, @NonNull final RadioButton tvFreeRotate, @NonNull final RadioButton tvFlipVertical, @NonNull final RadioButton tvFlipHorizontal, @NonNull final RadioButton tvRuleOfThirds, @NonNull final RadioButton tvClear, @NonNull final RadioButton tvLockAspect) {
    this.root = root;
    this.ivCropWindow = ivCropWindow;
    this.undoIV = undoIV;
    this.redoIV = redoIV;
    this.tvUpgrade = tvUpgrade;
    this.btnProResult = btnProResult;
    this.proResultDivider = proResultDivider;
    this.ivPremiumIcon = ivPremiumIcon;
    this.tvProResultDesc = tvProResultDesc;
    this.tvEnhanceTitle = tvEnhanceTitle;
    this.tvCropLabel = tvCropLabel;
    this.tvRotateLabel = tvRotateLabel;
    this.tvReplaceLabel = tvReplaceLabel;
    this.btnEnhanceImg = btnEnhanceImg;
    this.clCrop = clCrop;
    this.clRotate = clRotate;
    this.clReplace = clReplace;
    this.ivBack = ivBack;
    this.btnDone = btnDone;
    this.rgCropOptions = rgCropOptions;
    this.cropToolsLayout = cropToolsLayout;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvFixedAspect = tvFixedAspect;
    this.tvFreeRotate = tvFreeRotate;
    this.tvFlipVertical = tvFlipVertical;
    this.tvFlipHorizontal = tvFlipHorizontal;
    this.tvRuleOfThirds = tvRuleOfThirds;
    this.tvClear = tvClear;
    this.tvLockAspect = tvLockAspect;
  }

  // The crop-ratio listener reads the crop window and the seven crop tools under these names; the
  // tools follow updateToolHighlight's codes 1-7 (custom, square, portrait, post, story, youtube, reel).
  @NonNull
  public CropImageView getCropView() { return ivCropWindow; }

  /**
   * Each getter returns the field's reference, not a copy, so callers and the binding share the
   * same RadioButton.
   */
  @NonNull
  public RadioButton getRadioCustom() { return tvFixedAspect; }

  @NonNull
  public RadioButton getRadioSquare() { return tvFreeRotate; }

  @NonNull
  public RadioButton getRadioPortrait() { return tvFlipVertical; }

  @NonNull
  public RadioButton getRadioPost() { return tvFlipHorizontal; }

  @NonNull
  public RadioButton getRadioStory() { return tvRuleOfThirds; }

  @NonNull
  public RadioButton getRadioYoutube() { return tvClear; }

  @NonNull
  public RadioButton getRadioReel() { return tvLockAspect; }

  /**
   * Delegates with a null parent and attachToParent false, so addView is skipped and the root's
   * own layout_ attributes are not turned into params.
   */
  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is passed as false, so inflation only borrows the parent for layout params. The
    // addView below does the attaching, and only when attachToParent is true.
    final View view = inflater.inflate(R.layout.fragment_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentEditImageBinding bind(@NonNull final View view) {
    // Lookups run in the order written, from the crop window down to tvLockAspect, so when several
    // ids are absent the exception names the earliest. For example, a layout missing both ivBack
    // and tvClear reports ivBack. Every cast must match the view's class in the layout, or bind
    // throws ClassCastException.
    return new FragmentEditImageBinding((ConstraintLayout) view,
        (CropImageView) required(view, R.id.ivCropWindow),
        (ImageView) required(view, R.id.undoIV),
        (ImageView) required(view, R.id.redoIV),
        (TextView) required(view, R.id.tvUpgrade),
        (ConstraintLayout) required(view, R.id.btnProResult),
        (View) required(view, R.id.proResultDivider),
        (ImageView) required(view, R.id.ivPremiumIcon),
        (TextView) required(view, R.id.tvProResultDesc),
        (TextView) required(view, R.id.tvEnhanceTitle),
        (TextView) required(view, R.id.tvCropLabel),
        (TextView) required(view, R.id.tvRotateLabel),
        (TextView) required(view, R.id.tvReplaceLabel),
        (ConstraintLayout) required(view, R.id.btnEnhanceImg),
        (ConstraintLayout) required(view, R.id.clCrop),
        (ConstraintLayout) required(view, R.id.clRotate),
        (ConstraintLayout) required(view, R.id.clReplace),
        (ImageView) required(view, R.id.ivBack),
        (TextView) required(view, R.id.btnDone),
        (RadioGroup) required(view, R.id.rgCropOptions),
        (HorizontalScrollView) required(view, R.id.cropToolsLayout),
        (TextView) required(view, R.id.tvToolbarTitle),
        (RadioButton) required(view, R.id.tvFixedAspect),
        (RadioButton) required(view, R.id.tvFreeRotate),
        (RadioButton) required(view, R.id.tvFlipVertical),
        (RadioButton) required(view, R.id.tvFlipHorizontal),
        (RadioButton) required(view, R.id.tvRuleOfThirds),
        (RadioButton) required(view, R.id.tvClear),
        (RadioButton) required(view, R.id.tvLockAspect));
  }

  /** Throws, naming the id, when the layout lacks a view the screen needs. */
  private static View required(final View root, final int id) {
    // findViewById searches the root and all its descendants, so a view nested at any depth, such
    // as a radio button, resolves from the screen root.
    final View found = root.findViewById(id);
    if (found == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return found;
  }
}
