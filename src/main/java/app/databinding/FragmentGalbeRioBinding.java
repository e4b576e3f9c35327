/*
 * Inflates the face-swap editor and resolves about twenty required views through
 * FaceSwapViews.require, wrapping the toolbar in a HeaderBinding. inflate is the only factory, and
 * it uses no parent. The generate button is reachable under three names: vGenerateBtn, swapButton
 * and swapFaceBtn. All three are the same FrameLayout, so listeners or visibility set through one
 * apply to all.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gardevex.aiphotoenhancer.R;
import databinding.FaceSwapViews;
import databinding.HeaderBinding;

/**
 * Binding of the face-swap editor (fragment_galbe_rio): the template or first photo, the face photo thumbnail, the upload prompt, save-limit info, generate button and privacy note under a header.
 */
public final class FragmentGalbeRioBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Not a View but a HeaderBinding built from the view with id R.id.toolbar, so header widgets are
   * reached through it.
   */
  @NonNull
  public final HeaderBinding toolbar;

  @NonNull
  public final FrameLayout vUploadImage;

  @NonNull
  public final ImageView ivUploadedImageBg;

  @NonNull
  public final ImageView ivUploadIcon;

  @NonNull
  public final TextView tvUploadTitle;

  @NonNull
  public final TextView tvUploadHint;

  @NonNull
  public final FrameLayout firstImageContainer;

  @NonNull
  public final ImageView ivFirstImage;

  @NonNull
  public final ImageView ivUploadedImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout secondImageContainer;

  @NonNull
  public final ImageView ivSecondImage;

  @NonNull
  public final ImageView ifvAddedThumbnail2;

  /**
   * The add-new control is an ImageFilterView, unlike the plain ImageView thumbnails around it.
   */
  @NonNull
  public final ImageFilterView ifvAddNew;

  @NonNull
  public final ImageView ifvDeleteImage;

  @NonNull
  public final TextView tvSaveInfo;

  @NonNull
  public final ImageView ivSaveLimit;

  @NonNull
  public final TextView tvSaveLimit;

  @NonNull
  public final FrameLayout vGenerateBtn;

  /** The generate button, as the swap's callbacks name it. */
  @NonNull
  public final FrameLayout swapButton;

  /**
   * A third name for the generate button, assigned from the same argument as vGenerateBtn and
   * swapButton.
   */
  @NonNull
  public final FrameLayout swapFaceBtn;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final TextView tvPerDesc2;

  /**
   * The constructor takes twenty-two arguments, many of the same type. Swapping two ImageView or
   * TextView arguments in inflate would still compile but would bind the wrong views, so the call
   * order must match this list.
   */
  public FragmentGalbeRioBinding(@NonNull final ConstraintLayout root, @NonNull final HeaderBinding toolbar, @NonNull final FrameLayout vUploadImage, @NonNull final ImageView ivUploadedImageBg, @NonNull final ImageView ivUploadIcon, @NonNull final TextView tvUploadTitle, @NonNull final TextView tvUploadHint, @NonNull final FrameLayout firstImageContainer, @NonNull final ImageView ivFirstImage, @NonNull final ImageView ivUploadedImage, @NonNull final ProgressBar progressBar, @NonNull final FrameLayout secondImageContainer, @NonNull final ImageView ivSecondImage, @NonNull final ImageView ifvAddedThumbnail2, @NonNull final ImageFilterView ifvAddNew, @NonNull final ImageView ifvDeleteImage, @NonNull final TextView tvSaveInfo, @NonNull final ImageView ivSaveLimit, @NonNull final TextView tvSaveLimit, @NonNull final FrameLayout vGenerateBtn, @NonNull final TextView tvGenerate, @NonNull final TextView tvPerDesc2) {
    this.root = root;
    this.toolbar = toolbar;
    this.vUploadImage = vUploadImage;
    this.ivUploadedImageBg = ivUploadedImageBg;
    this.ivUploadIcon = ivUploadIcon;
    this.tvUploadTitle = tvUploadTitle;
    this.tvUploadHint = tvUploadHint;
    this.firstImageContainer = firstImageContainer;
    this.ivFirstImage = ivFirstImage;
    this.ivUploadedImage = ivUploadedImage;
    this.progressBar = progressBar;
    this.secondImageContainer = secondImageContainer;
    this.ivSecondImage = ivSecondImage;
    this.ifvAddedThumbnail2 = ifvAddedThumbnail2;
    this.ifvAddNew = ifvAddNew;
    this.ifvDeleteImage = ifvDeleteImage;
    this.tvSaveInfo = tvSaveInfo;
    this.ivSaveLimit = ivSaveLimit;
    this.tvSaveLimit = tvSaveLimit;
    this.vGenerateBtn = vGenerateBtn;
    // Both aliases take the vGenerateBtn argument, so swapButton == swapFaceBtn == vGenerateBtn
    // always holds.
    this.swapButton = vGenerateBtn;
    this.swapFaceBtn = vGenerateBtn;
    this.tvGenerate = tvGenerate;
    this.tvPerDesc2 = tvPerDesc2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGalbeRioBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated with a null parent, so the root's layout_ attributes are not applied until it is
    // added to a container.
    final View view = inflater.inflate(R.layout.fragment_galbe_rio, null, false);
    // Java evaluates arguments left to right. The root cast runs first, so a non-ConstraintLayout
    // root fails before any lookup. Next come the toolbar lookup and HeaderBinding.bind, then each
    // require in the listed order.
    return new FragmentGalbeRioBinding((ConstraintLayout) view,
        HeaderBinding.bind(FaceSwapViews.require(view, R.id.toolbar)),
        FaceSwapViews.require(view, R.id.vUploadImage),
        FaceSwapViews.require(view, R.id.ivUploadedImageBg),
        FaceSwapViews.require(view, R.id.ivUploadIcon),
        FaceSwapViews.require(view, R.id.tvUploadTitle),
        FaceSwapViews.require(view, R.id.tvUploadHint),
        FaceSwapViews.require(view, R.id.firstImageContainer),
        FaceSwapViews.require(view, R.id.ivFirstImage),
        FaceSwapViews.require(view, R.id.ivUploadedImage),
        FaceSwapViews.require(view, R.id.progressBar),
        FaceSwapViews.require(view, R.id.secondImageContainer),
        FaceSwapViews.require(view, R.id.ivSecondImage),
        FaceSwapViews.require(view, R.id.ifvAddedThumbnail2),
        FaceSwapViews.require(view, R.id.ifvAddNew),
        FaceSwapViews.require(view, R.id.ifvDeleteImage),
        FaceSwapViews.require(view, R.id.tvSaveInfo),
        FaceSwapViews.require(view, R.id.ivSaveLimit),
        FaceSwapViews.require(view, R.id.tvSaveLimit),
        FaceSwapViews.require(view, R.id.vGenerateBtn),
        FaceSwapViews.require(view, R.id.tvGenerate),
        FaceSwapViews.require(view, R.id.tvPerDesc2));
  }
}
