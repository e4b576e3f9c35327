package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.custom_view.before_after_slider.BeforeAfterSlider;

public final class BeforeAfterBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final AppCompatButton button3;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final ImageView imageC;

  @NonNull
  public final ImageView imageD;

  @NonNull
  public final ImageView imageE;

  @NonNull
  public final TextView textA;

  @NonNull
  public final TextView textB;

  @NonNull
  public final TextView textC;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageFilterView filterOne;

  @NonNull
  public final ImageFilterView filterTwo;

  @NonNull
  public final ImageFilterView filterThree;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final View separator;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final View separatorThree;

  @NonNull
  public final BeforeAfterSlider slider;

  @NonNull
  public final com.smaato.sdk.core.remoteconfig.publisher.b_2 toolbar;

  /**
   * Parameter order differs from field order. For example, imageA to imageC sit between separator
   * and panel, while imageD and imageE come after slider. With several same-typed neighbours, a
   * shifted argument compiles and lands in the wrong field.
   */
  public BeforeAfterBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView image,
      @NonNull final FrameLayout frame, @NonNull final AppCompatButton button, @NonNull final TextView textA,
      @NonNull final AppCompatButton button2, @NonNull final AppCompatButton button3,
      @NonNull final RadioButton radio1, @NonNull final RadioButton radio2, @NonNull final RadioGroup radioGroup,
      @NonNull final View divider, @NonNull final TextView textB, @NonNull final ImageFilterView filterOne,
      @NonNull final ImageFilterView filterTwo, @NonNull final ImageFilterView filterThree,
      @NonNull final View separator, @NonNull final ImageView imageA, @NonNull final ImageView imageB,
      @NonNull final ImageView imageC, @NonNull final ConstraintLayout panel,
      @NonNull final BeforeAfterSlider slider, @NonNull final ImageView imageD, @NonNull final ImageView imageE,
      @NonNull final TextView textC, @NonNull final TextView label, @NonNull final TextView title,
      @NonNull final View separatorTwo, @NonNull final View separatorThree,
      @NonNull final com.smaato.sdk.core.remoteconfig.publisher.b_2 toolbar) {
    // No argument is checked for null; each one is stored exactly as passed.
    this.root = root;
    this.image = image;
    this.frame = frame;
    this.button = button;
    this.textA = textA;
    this.button2 = button2;
    this.button3 = button3;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radioGroup = radioGroup;
    this.divider = divider;
    this.textB = textB;
    this.filterOne = filterOne;
    this.filterTwo = filterTwo;
    this.filterThree = filterThree;
    this.separator = separator;
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.panel = panel;
    this.slider = slider;
    this.imageD = imageD;
    this.imageE = imageE;
    this.textC = textC;
    this.label = label;
    this.title = title;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
    this.toolbar = toolbar;
  }
}
