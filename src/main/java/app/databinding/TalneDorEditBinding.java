/*
 * Holds the background remover edit screen's views as final fields. The class has no lookup of its
 * own, so its builder must find each view and pass it to the constructor. Several fields are
 * second names for one view, assigned the same reference in the constructor, which is why there
 * are more fields than parameters. Because every field is final and the aliases are set once, two
 * names for a view can never point at different objects.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImageView;

/**
 * Binding of the background remover's edit layout (2131493122). TalneDorEditLambda id 0 looks the
 * views up and passes them in this order. The code reaches some views under more than one name:
 * the crop view (ivCropWindow, cropImageView, imageView, cropView), the ratio group (group,
 * cropRatioSwitch), the undo and redo arrows (undoIV / prevArrow, redoIV / nextArrow), the ratio row
 * (cropDoneLayout) and the seven ratio buttons (tool1..tool7 in the order custom, square, portrait,
 * post, story, youtube, reel).
 */
public final class TalneDorEditBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView adBg;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final AppCompatButton btnTalneDor;

  @NonNull
  public final ConstraintLayout clCrop;

  @NonNull
  public final ConstraintLayout clReplace;

  @NonNull
  public final ConstraintLayout clRotate;

  @NonNull
  public final ImageView ivBack;

  /**
   * This is the only crop view. cropImageView, imageView and cropView get this same reference, so
   * state set through any of the four names is seen through all of them.
   */
  @NonNull
  public final CropImageView ivCropWindow;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final CropImageView imageView;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RadioButton radioCustom;

  @NonNull
  public final RadioButton radioPortrait;

  @NonNull
  public final RadioButton radioPost;

  @NonNull
  public final RadioButton radioReel;

  @NonNull
  public final RadioButton radioSquare;

  @NonNull
  public final RadioButton radioStory;

  @NonNull
  public final RadioButton radioYoutube;

  @NonNull
  public final RadioButton tool1;

  @NonNull
  public final RadioButton tool2;

  @NonNull
  public final RadioButton tool3;

  @NonNull
  public final RadioButton tool4;

  @NonNull
  public final RadioButton tool5;

  @NonNull
  public final RadioButton tool6;

  @NonNull
  public final RadioButton tool7;

  @NonNull
  public final ImageView redoIV;

  @NonNull
  public final ImageView nextArrow;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final RadioGroup cropRatioSwitch;

  @NonNull
  public final HorizontalScrollView cropDoneLayout;

  @NonNull
  public final TextView tvCrop;

  @NonNull
  public final TextView tvReplace;

  @NonNull
  public final TextView tvRotate;

  @NonNull
  public final ImageView undoIV;

  @NonNull
  public final ImageView prevArrow;

  /**
   * Twenty-five non-null parameters. The radio buttons arrive in alphabetical order (custom,
   * portrait, post, reel, square, story, youtube), which differs from the tool order. Many
   * neighbours share a type, so a caller that swaps two arguments still compiles and binds the
   * wrong view; the call must follow these positions exactly.
   */
  public TalneDorEditBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView adBg,
      @NonNull final FrameLayout adContainer, @NonNull final TextView btnDone,
      @NonNull final AppCompatButton btnTalneDor, @NonNull final ConstraintLayout clCrop,
      @NonNull final ConstraintLayout clReplace, @NonNull final ConstraintLayout clRotate,
      @NonNull final ImageView ivBack, @NonNull final CropImageView ivCropWindow,
      @NonNull final TextView tvTitle, @NonNull final RadioButton radioCustom,
      @NonNull final RadioButton radioPortrait, @NonNull final RadioButton radioPost,
      @NonNull final RadioButton radioReel, @NonNull final RadioButton radioSquare,
      @NonNull final RadioButton radioStory, @NonNull final RadioButton radioYoutube,
      @NonNull final ImageView redoIV, @NonNull final RadioGroup group,
      @NonNull final HorizontalScrollView cropDoneLayout, @NonNull final TextView tvCrop,
      @NonNull final TextView tvReplace, @NonNull final TextView tvRotate,
      @NonNull final ImageView undoIV) {
    this.root = root;
    this.adBg = adBg;
    this.adContainer = adContainer;
    this.btnDone = btnDone;
    this.btnTalneDor = btnTalneDor;
    this.clCrop = clCrop;
    this.clReplace = clReplace;
    this.clRotate = clRotate;
    this.ivBack = ivBack;
    this.ivCropWindow = ivCropWindow;
    // No new view is made here: the next three lines only copy the one crop reference.
    this.cropImageView = ivCropWindow;
    this.imageView = ivCropWindow;
    this.cropView = ivCropWindow;
    this.tvTitle = tvTitle;
    this.radioCustom = radioCustom;
    this.radioPortrait = radioPortrait;
    this.radioPost = radioPost;
    this.radioReel = radioReel;
    this.radioSquare = radioSquare;
    this.radioStory = radioStory;
    this.radioYoutube = radioYoutube;
    // The tools are mapped by these assignments, not by parameter position. For example, tool2
    // gets radioSquare even though radioPortrait is the second radio parameter, so reordering
    // these lines changes what each tool number selects.
    this.tool1 = radioCustom;
    this.tool2 = radioSquare;
    this.tool3 = radioPortrait;
    this.tool4 = radioPost;
    this.tool5 = radioStory;
    this.tool6 = radioYoutube;
    this.tool7 = radioReel;
    this.redoIV = redoIV;
    // nextArrow and redoIV are one view, as are prevArrow and undoIV below, so hiding or enabling
    // it through either name affects the other.
    this.nextArrow = redoIV;
    this.group = group;
    // cropRatioSwitch and group are the same RadioGroup, so a check-change listener set through
    // one name replaces the listener set through the other.
    this.cropRatioSwitch = group;
    this.cropDoneLayout = cropDoneLayout;
    this.tvCrop = tvCrop;
    this.tvReplace = tvReplace;
    this.tvRotate = tvRotate;
    this.undoIV = undoIV;
    this.prevArrow = undoIV;
  }

  /**
   * Returns the ConstraintLayout passed as root, which is the top of the bound view tree.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
