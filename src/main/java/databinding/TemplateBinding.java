/*
 * Holds the template screen's views as fields, found once when inflate builds the layout. inflate
 * inflates the layout with no parent, then finds each child by id through FaceSwapViews.require.
 * The included header and ad place are bound with HeaderBinding and NativeAdBinding. The
 * constructor takes eleven views and derives the other three fields from them. There is no
 * bind(View), so a binding comes only from inflating a new tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the template screen (2131493154): header, the scrolling hint, the custom-photo button,
 * the category tabs and their pager, a loading view, retry and the ad place. The pager is read as
 * templatePager by the fragment and as viewPager by the code that fills it: one view.
 */
public final class TemplateBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextView tvScrollingText;

  @NonNull
  public final FrameLayout vUploadCustomImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager templatePager;

  /**
   * Same object as templatePager, assigned from the same constructor argument, so anything done
   * through either name acts on one pager.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final Button btnRetry;

  /**
   * Same button as btnRetry, under a second name.
   */
  @NonNull
  public final Button retryButton;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorTitle;

  /**
   * Not a constructor argument: it is taken from nativeAdLayout.root, which is the view found by
   * id adLayout.
   */
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final NativeAdBinding nativeAdLayout;

  /**
   * Takes eleven views and fills the three alias fields from them, so each shared view is passed
   * once.
   */
  public TemplateBinding(@NonNull final ConstraintLayout root, @NonNull final HeaderBinding header,
      @NonNull final TextView tvScrollingText, @NonNull final FrameLayout vUploadCustomImage,
      @NonNull final TabLayout tabLayout, @NonNull final ViewPager templatePager,
      @NonNull final ProgressBar loadingView, @NonNull final Button btnRetry,
      @NonNull final ImageView errorImage, @NonNull final TextView errorTitle,
      @NonNull final NativeAdBinding nativeAdLayout) {
    this.root = root;
    this.header = header;
    this.tvScrollingText = tvScrollingText;
    this.vUploadCustomImage = vUploadCustomImage;
    this.tabLayout = tabLayout;
    this.templatePager = templatePager;
    this.viewPager = templatePager;
    this.loadingView = loadingView;
    this.btnRetry = btnRetry;
    this.retryButton = btnRetry;
    this.errorImage = errorImage;
    this.errorTitle = errorTitle;
    this.nativeAdLayout = nativeAdLayout;
    this.adLayout = nativeAdLayout.root;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TemplateBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates by numeric layout id with a null parent and no attach, so the caller adds the root
    // to its container.
    final View view = inflater.inflate(2131493154, null, false);
    // Ids are fully qualified because R is not imported here; the header and ad lookups are
    // wrapped in their own bindings before the constructor runs.
    return new TemplateBinding((ConstraintLayout) view,
        HeaderBinding.bind(FaceSwapViews.require(view, com.gardevex.aiphotoenhancer.R.id.header)),
        FaceSwapViews.require(view, com.gardevex.aiphotoenhancer.R.id.tvScrollingText),
        FaceSwapViews.require(view, com.gardevex.aiphotoenhancer.R.id.vUploadCustomImage),
        FaceSwapViews.require(view, com.gardevex.aiphotoenhancer.R.id.tabLayout),
        FaceSwapViews.require(view, com.gardevex.aiphotoenhancer.R.id.templatePager),
        FaceSwapViews.require(view, com.gardevex.aiphotoenhancer.R.id.loadingView),
        FaceSwapViews.require(view, com.gardevex.aiphotoenhancer.R.id.btnRetry),
        FaceSwapViews.require(view, com.gardevex.aiphotoenhancer.R.id.errorImage),
        FaceSwapViews.require(view, com.gardevex.aiphotoenhancer.R.id.errorTitle),
        NativeAdBinding.bind(FaceSwapViews.require(view, com.gardevex.aiphotoenhancer.R.id.adLayout)));
  }
}
