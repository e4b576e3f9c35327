/*
 * Holds typed references to the views of the enhance preview layout, including the offline panel,
 * the compare switch and its indicators. It also holds three nested bindings: toolbar, native ad
 * and watermark. inflate creates the tree and hands it to bind. bind resolves each child through
 * required, delegates included layouts to their own bind methods, and calls the private
 * constructor. The constructor does one more lookup for the watermark. Any absent view ends the
 * binding with a NullPointerException, so a partly bound preview never exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gardevex.aiphotoenhancer.R;
import com.gardevex.aiphotoenhancer.custom_view.before_after_slider.BeforeAfterSlider;
import databinding.ToolbarPremiumBinding;

/**
 * Binding of the enhance preview (fragment_preview): the original and the enhanced image, the 2x/3x switch, save and the offline view;
 * the blurred background and the before/after slider that the preview's image loading fills.
 */
public final class PreviewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivNoInternet;

  @NonNull
  public final TextView tvNoInternet;

  @NonNull
  public final TextView tvNoInternetMessage;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ConstraintLayout internetView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageFilterView ifvAddedThumbnail;

  @NonNull
  public final ImageFilterView ifvAddedThumbnail2;

  @NonNull
  public final RadioGroup switchCompare;

  @NonNull
  public final RadioButton radio2x;

  @NonNull
  public final RadioButton radio3x;

  @NonNull
  public final View indicator2x;

  @NonNull
  public final View indicator3x;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final ToolbarPremiumBinding layoutToolbar;

  @NonNull
  public final NativeContainerBinding nativeAdLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final BeforeAfterSlider beforeAfterSlider;

  /**
   * Private, so bind is the only way to build one. The root parameter is the view bind was given,
   * so the watermark lookup searches the same tree as every other child.
   */
  private PreviewBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView ivNoInternet, @NonNull final TextView tvNoInternet, @NonNull final TextView tvNoInternetMessage, @NonNull final TextView btnRetry, @NonNull final ConstraintLayout internetView, @NonNull final ImageView ivBack, @NonNull final TextView btnSave, @NonNull final ConstraintLayout clPreview, @NonNull final TextView tvTitle, @NonNull final ImageFilterView ifvAddedThumbnail, @NonNull final ImageFilterView ifvAddedThumbnail2, @NonNull final RadioGroup switchCompare, @NonNull final RadioButton radio2x, @NonNull final RadioButton radio3x, @NonNull final View indicator2x, @NonNull final View indicator3x, @NonNull final ImageView ivPremium, @NonNull final ToolbarPremiumBinding layoutToolbar, @NonNull final NativeContainerBinding nativeAdLayout, @NonNull final ImageView ivBg, @NonNull final BeforeAfterSlider beforeAfterSlider) {
    this.root = root;
    this.ivNoInternet = ivNoInternet;
    this.tvNoInternet = tvNoInternet;
    this.tvNoInternetMessage = tvNoInternetMessage;
    this.btnRetry = btnRetry;
    this.internetView = internetView;
    this.ivBack = ivBack;
    this.btnSave = btnSave;
    this.clPreview = clPreview;
    this.tvTitle = tvTitle;
    this.ifvAddedThumbnail = ifvAddedThumbnail;
    this.ifvAddedThumbnail2 = ifvAddedThumbnail2;
    this.switchCompare = switchCompare;
    this.radio2x = radio2x;
    this.radio3x = radio3x;
    this.indicator2x = indicator2x;
    this.indicator3x = indicator3x;
    this.ivPremium = ivPremium;
    this.layoutToolbar = layoutToolbar;
    this.nativeAdLayout = nativeAdLayout;
    this.ivBg = ivBg;
    this.beforeAfterSlider = beforeAfterSlider;
    // The watermark is resolved here, after the other fields, rather than in bind. A layout
    // without watermarkInclude therefore fails inside the constructor, after every child listed in
    // bind has already been found.
    this.watermarkInclude = WatermarkBinding.bind(required(root, R.id.watermarkInclude));
  }

  /** The watermark overlay the save hides before its capture (SaveWatermarkedImage). */
  @NonNull
  public final WatermarkBinding watermarkInclude;

  /**
   * Inflates with no parent and no attach, so the root's XML layout params are not applied until
   * the view is placed in a container.
   */
  @NonNull
  public static PreviewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it, and attachment is
    // always false here. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    final View view = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static PreviewBinding bind(@NonNull final View view) {
    // Each argument is looked up in order, and the first absent id throws.
    // ToolbarPremiumBinding.bind and NativeContainerBinding.bind then resolve their own children
    // and can throw for ids inside the included layouts. The casts throw ClassCastException if a
    // view has a different type in the XML.
    return new PreviewBinding((ConstraintLayout) view,
        (ImageView) required(view, R.id.ivNoInternet),
        (TextView) required(view, R.id.tvNoInternet),
        (TextView) required(view, R.id.tvNoInternetMessage),
        (TextView) required(view, R.id.btnRetry),
        (ConstraintLayout) required(view, R.id.internetView),
        (ImageView) required(view, R.id.ivBack),
        (TextView) required(view, R.id.btnSave),
        (ConstraintLayout) required(view, R.id.clPreview),
        (TextView) required(view, R.id.tvTitle),
        (ImageFilterView) required(view, R.id.ifvAddedThumbnail),
        (ImageFilterView) required(view, R.id.ifvAddedThumbnail2),
        (RadioGroup) required(view, R.id.switchCompare),
        (RadioButton) required(view, R.id.radio2x),
        (RadioButton) required(view, R.id.radio3x),
        (View) required(view, R.id.indicator2x),
        (View) required(view, R.id.indicator3x),
        (ImageView) required(view, R.id.ivPremium),
        ToolbarPremiumBinding.bind(required(view, R.id.layoutToolbar)),
        NativeContainerBinding.bind(required(view, R.id.nativeAdLayout)),
        (ImageView) required(view, R.id.ivBg),
        (BeforeAfterSlider) required(view, R.id.beforeAfterSlider));
  }

  /** Throws, naming the id, when the layout lacks a view the screen needs. */
  private static View required(final View root, final int id) {
    // findViewById also checks root itself, not only its descendants. So an id on the root would
    // resolve to the root.
    final View found = root.findViewById(id);
    if (found == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return found;
  }
}
