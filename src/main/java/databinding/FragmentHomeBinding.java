/*
 * Inflates the home screen and collects its views. Two included layouts are wrapped in the nested
 * AppPromo and Premium holders, and the native-ad area is bound through NativeContainerBinding.
 * The private constructor does every lookup in one pass with plain findViewById, so each field is
 * set once and never changes, and inflate is the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.R;
import app.databinding.NativeContainerBinding;
import com.gardevex.aiphotoenhancer.custom_view.before_after_slider.BeforeAfterSlider;

/** Binding of the home screen (fragment_home): the feature tiles, the demo slider, the premium banner and the app promo. */
public final class FragmentHomeBinding {
  /** The draggable app-promo widget (include). */
  public static final class AppPromo {
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView promoTitle;
    @NonNull public final TextView promoSubtitle;

    /**
     * Takes the included layout's root, which the outer constructor finds by the include's id. The
     * root is cast to ConstraintLayout, and the title and subtitle are looked up beneath it, so
     * they resolve only inside this include.
     */
    AppPromo(@NonNull View root) {
      this.root = (ConstraintLayout) root;
      this.promoTitle = root.findViewById(R.id.promoTitle);
      this.promoSubtitle = root.findViewById(R.id.promoSubtitle);
    }
  }

  /** The premium banner (include). */
  public static final class Premium {
    @NonNull public final View root;
    @NonNull public final View premiumBanner;

    /**
     * Keeps the include's root as a plain View and finds premiumBanner inside it. Unlike AppPromo,
     * no cast is applied to the root.
     */
    Premium(@NonNull View root) {
      this.root = root;
      this.premiumBanner = root.findViewById(R.id.premiumBanner);
    }
  }

  @NonNull public final ConstraintLayout root;
  @NonNull public final TextView appTitle;
  @NonNull public final AppPromo layoutAppPromo;
  @NonNull public final Premium layoutPremium;
  @NonNull public final BeforeAfterSlider beforeAfterSlider;
  @NonNull public final View recentImagesList;
  @NonNull public final View recentImagesLayout;
  @NonNull public final View proCard;
  @NonNull public final View premiumCard;
  @NonNull public final View cardEnhancerFeature;
  @NonNull public final View ivPremium;
  @NonNull public final View offer50IV;
  @NonNull public final View offer50TV;
  @NonNull public final View colorizeBtn;
  @NonNull public final View colorizeGemBtn;
  @NonNull public final View talneDorBtn;
  @NonNull public final View talneDorGemBtn;
  @NonNull public final View galbeRioBtn;
  @NonNull public final View galbeRioGemBtn;
  @NonNull public final View bulkEnhanceBtn;
  @NonNull public final View bulkEnhanceGemBtn;
  /**
   * The four feature images are the only tile views typed ImageView, so callers get ImageView
   * methods on them without casting. The buttons and gem buttons stay plain Views.
   */
  @NonNull public final ImageView colorizeImage;
  @NonNull public final ImageView talneDorImage;
  @NonNull public final ImageView galbeRioImage;
  @NonNull public final ImageView bulkEnhanceImage;
  @NonNull public final NativeContainerBinding nativeAdsLayout;

  private FragmentHomeBinding(@NonNull View view) {
    this.root = (ConstraintLayout) view;
    this.appTitle = view.findViewById(R.id.appTitle);
    // The includes are found by their include ids and handed to the nested holders, which search
    // only within them.
    this.layoutAppPromo = new AppPromo(view.findViewById(R.id.layoutAppPromo));
    this.layoutPremium = new Premium(view.findViewById(R.id.layoutPremium));
    // The slider's type comes from the field, so the findViewById result is cast to
    // BeforeAfterSlider here.
    this.beforeAfterSlider = view.findViewById(R.id.beforeAfterSlider);
    this.recentImagesList = view.findViewById(R.id.recentImagesList);
    this.recentImagesLayout = view.findViewById(R.id.recentImagesLayout);
    this.proCard = view.findViewById(R.id.proCard);
    this.premiumCard = view.findViewById(R.id.premiumCard);
    this.cardEnhancerFeature = view.findViewById(R.id.cardEnhancerFeature);
    this.ivPremium = view.findViewById(R.id.ivPremium);
    this.offer50IV = view.findViewById(R.id.offer50IV);
    this.offer50TV = view.findViewById(R.id.offer50TV);
    this.colorizeBtn = view.findViewById(R.id.colorizeBtn);
    this.colorizeGemBtn = view.findViewById(R.id.colorizeGemBtn);
    this.talneDorBtn = view.findViewById(R.id.talneDorBtn);
    this.talneDorGemBtn = view.findViewById(R.id.talneDorGemBtn);
    this.galbeRioBtn = view.findViewById(R.id.galbeRioBtn);
    this.galbeRioGemBtn = view.findViewById(R.id.galbeRioGemBtn);
    this.bulkEnhanceBtn = view.findViewById(R.id.bulkEnhanceBtn);
    this.bulkEnhanceGemBtn = view.findViewById(R.id.bulkEnhanceGemBtn);
    this.colorizeImage = view.findViewById(R.id.colorizeImage);
    this.talneDorImage = view.findViewById(R.id.talneDorImage);
    this.galbeRioImage = view.findViewById(R.id.galbeRioImage);
    this.bulkEnhanceImage = view.findViewById(R.id.bulkEnhanceImage);
    // Last lookup: the native-ad area is passed to NativeContainerBinding.bind, so callers reach
    // the ad container's own views through nativeAdsLayout.
    this.nativeAdsLayout = NativeContainerBinding.bind(view.findViewById(R.id.nativeAdsLayout));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_ attributes are not turned into params,
    // and hands the whole tree to the constructor in one step.
    return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, null, false));
  }
}
