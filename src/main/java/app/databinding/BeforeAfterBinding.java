/*
 * Inflates fragment_colorize_result and exposes its views under two name sets: final generic-named
 * fields filled by the constructor, and mutable screen-named fields that inflate then points at
 * the same objects or fills with a few extra lookups. Every lookup goes through required, which
 * throws on the first absent id, so a returned binding has every view field set. banner and
 * savingLayout are sub-bindings built from included views by their own bind methods. Because both
 * names refer to one object, a change made through either name is seen through the other.
 */
package app.databinding;

import android.view.LayoutInflater;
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

import com.gardevex.aiphotoenhancer.R;
import com.gardevex.aiphotoenhancer.custom_view.before_after_slider.BeforeAfterSlider;

import databinding.BannerContainerBinding;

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
  public final View toolbar;

  /**
   * inflate passes arguments by position in this order, not the field declaration order; many
   * neighbours share a type (three AppCompatButtons, three ImageFilterViews, plain Views), so a
   * reordering here that is not mirrored in inflate still compiles and binds the wrong views.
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
      @NonNull final View toolbar) {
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

  // The colorize result screen's names for the views of fragment_colorize_result, set by inflate.
  public ImageView ivColored;
  public RadioButton rbEnhance2x;
  public RadioButton rbEnhance3x;
  public ImageFilterView ifvAddedThumbnail;
  public ImageFilterView ifvAddedThumbnail2;
  public ImageFilterView ifvAddedThumbnail3;
  public RadioGroup switchMode;
  public ImageView ivNoInternet;
  public TextView tvNoInternetTitle;
  public TextView tvNoInternetMessage;
  public AppCompatButton btnRetry;
  public ConstraintLayout internetView;
  public ImageView ivBack;
  public ConstraintLayout resultContainer;
  public AppCompatButton btnDone;
  public AppCompatButton btnEnhanceImageTV;
  public AppCompatButton btnSaveImageIV;
  public BannerContainerBinding banner;
  public TextView tvEnhanceTitle;
  public View enhanceOptionsBackground;
  public TextView tvProBadge;
  public ImageView ivProBadge;
  public ImageView ivWatermark;
  public TextView tvWatermark;
  /** The watermark overlay the save hides before its capture (ColorizeSaveAction). */
  public WatermarkBinding savingLayout;
  /** The blurred background behind the before/after slider (LoadSliderImagesJob). */
  public ImageView ivBg;

  @NonNull
  public static BeforeAfterBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated with a null parent and not attached, so the caller adds binding.root to its
    // container.
    final View view = inflater.inflate(R.layout.fragment_colorize_result, null, false);
    // Arguments pair with the constructor by position: the second, ivColored, becomes image, and
    // the sixteenth, internetView, becomes separator, which the ConstraintLayout cast below relies
    // on. An id may appear twice; ivColored, enhanceOptionsBackground and internetView each fill
    // two fields with the same view object.
    final BeforeAfterBinding binding = new BeforeAfterBinding((ConstraintLayout) view,
        (ImageView) required(view, R.id.ivColored), (FrameLayout) required(view, R.id.resultFrame),
        (AppCompatButton) required(view, R.id.btnDone), (TextView) required(view, R.id.tvEnhanceTitle),
        (AppCompatButton) required(view, R.id.btnEnhanceImageTV), (AppCompatButton) required(view, R.id.btnSaveImageIV),
        (RadioButton) required(view, R.id.rb_enhance_2x), (RadioButton) required(view, R.id.rb_enhance_3x),
        (RadioGroup) required(view, R.id.switchMode), required(view, R.id.enhanceOptionsBackground),
        (TextView) required(view, R.id.tvProBadge), (ImageFilterView) required(view, R.id.ifvAddedThumbnail),
        (ImageFilterView) required(view, R.id.ifvAddedThumbnail2), (ImageFilterView) required(view, R.id.ifvAddedThumbnail3),
        required(view, R.id.internetView), (ImageView) required(view, R.id.ivBack),
        (ImageView) required(view, R.id.ivProBadge), (ImageView) required(view, R.id.ivWatermark),
        (ConstraintLayout) required(view, R.id.resultContainer),
        (BeforeAfterSlider) required(view, R.id.compareView), (ImageView) required(view, R.id.ivNoInternet),
        (ImageView) required(view, R.id.ivColored), (TextView) required(view, R.id.tvWatermark),
        (TextView) required(view, R.id.tvNoInternetTitle), (TextView) required(view, R.id.title),
        required(view, R.id.enhanceOptionsBackground), required(view, R.id.internetView),
        required(view, R.id.toolbar));
    // From here each screen name is pointed at the view its generic field already holds, so none
    // of these assignments does a second lookup.
    binding.ivColored = binding.image;
    binding.rbEnhance2x = binding.radio1;
    binding.rbEnhance3x = binding.radio2;
    binding.ifvAddedThumbnail = binding.filterOne;
    binding.ifvAddedThumbnail2 = binding.filterTwo;
    binding.ifvAddedThumbnail3 = binding.filterThree;
    binding.switchMode = binding.radioGroup;
    binding.ivNoInternet = binding.imageD;
    binding.tvNoInternetTitle = binding.label;
    // tvNoInternetMessage and btnRetry have no generic field, so they are looked up here; either
    // one missing still throws, after the constructor has already run.
    binding.tvNoInternetMessage = (TextView) required(view, R.id.tvNoInternetMessage);
    binding.btnRetry = (AppCompatButton) required(view, R.id.btnRetry);
    // separator is typed View, so the cast is needed; it holds the internetView view, and if that
    // view is not a ConstraintLayout this throws ClassCastException.
    binding.internetView = (ConstraintLayout) binding.separator;
    binding.ivBack = binding.imageA;
    binding.resultContainer = binding.panel;
    binding.btnDone = binding.button;
    binding.btnEnhanceImageTV = binding.button2;
    binding.btnSaveImageIV = binding.button3;
    // The banner id must resolve to the root of the included layout; BannerContainerBinding.bind
    // finds that include's own children.
    binding.banner = BannerContainerBinding.bind(required(view, R.id.banner));
    binding.tvEnhanceTitle = binding.textA;
    binding.enhanceOptionsBackground = binding.divider;
    binding.tvProBadge = binding.textB;
    binding.ivProBadge = binding.imageB;
    binding.ivWatermark = binding.imageC;
    binding.tvWatermark = binding.textC;
    // As with banner, savingLayout must be the include's root view, which WatermarkBinding.bind
    // binds.
    binding.savingLayout = WatermarkBinding.bind(required(view, R.id.savingLayout));
    binding.ivBg = (ImageView) required(view, R.id.ivBg);
    return binding;
  }

  /** Throws, naming the id, when the layout lacks a view the screen needs. */
  private static View required(final View root, final int id) {
    // findViewById checks root itself and then its descendants, returning the first view with a
    // matching id.
    final View found = root.findViewById(id);
    if (found == null) {
      // On an id Resources does not know, getResourceName throws Resources.NotFoundException
      // before this exception is built.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return found;
  }
}
