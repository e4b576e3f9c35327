/*
 * Holds typed references to the views of the fragment_settings layout so callers can reach them
 * without repeated lookups. inflate creates the view tree and hands its root to bind. bind looks
 * up each of the 22 child views by ID in a fixed order and stops with a NullPointerException
 * naming the first ID not found. The view under R.id.homeTabALayout is passed on to
 * IncludeBinding.bind rather than stored as a view. All fields are final and set once by the
 * constructor, so one binding describes exactly one inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.data.IncludeBinding;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the settings screen (fragment_settings). The constructor takes the views in the order
 * SettingsActionLambda case 0 passes them.
 */
public final class FragmentSettingsBinding {
  /**
   * The inflated layout's own root, cast from the view given to bind. There is no getRoot accessor
   * in this class, so callers read this field directly.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout adaptiveBannerContainer;

  @NonNull
  public final ImageView adaptiveBannerContainerGoogle;

  /**
   * The button fields are filled from IDs that don't share their names: btnAppTheme comes from
   * R.id.appComponentCaliberCacti, and so on through btnShareApp from
   * R.id.appComponentSandalwoodBarracuda, in the order bind lists them. Check bind before renaming
   * either side.
   */
  @NonNull
  public final ConstraintLayout btnAppTheme;

  @NonNull
  public final ConstraintLayout btnFeedback;

  @NonNull
  public final ConstraintLayout btnLanguages;

  @NonNull
  public final ConstraintLayout btnOtherAppPromo;

  @NonNull
  public final ConstraintLayout btnPrivacyPolicy;

  @NonNull
  public final ConstraintLayout btnRateUs;

  @NonNull
  public final ConstraintLayout btnShareApp;

  /**
   * headerText is read from R.id.consentConduit. The text fields below also take IDs unlike their
   * names: themeValue from R.id.premiumString, titleText from R.id.primeTeam and versionText from
   * R.id.purposePort.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView languageValue;

  @NonNull
  public final TextView subtitleText;

  /**
   * A nested binding, not a view: bind builds it from the child with ID R.id.homeTabALayout.
   */
  @NonNull
  public final IncludeBinding titleInclude;

  @NonNull
  public final TextView themeValue;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView versionText;

  /**
   * bgPremium and the five dividers are plain Views, so bind does no cast for them and any view
   * type under those IDs is accepted.
   */
  @NonNull
  public final View bgPremium;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  public FragmentSettingsBinding(@NonNull final ConstraintLayout root,
      @NonNull final FrameLayout adaptiveBannerContainer,
      @NonNull final ImageView adaptiveBannerContainerGoogle,
      @NonNull final ConstraintLayout btnAppTheme,
      @NonNull final ConstraintLayout btnFeedback,
      @NonNull final ConstraintLayout btnLanguages,
      @NonNull final ConstraintLayout btnOtherAppPromo,
      @NonNull final ConstraintLayout btnPrivacyPolicy,
      @NonNull final ConstraintLayout btnRateUs,
      @NonNull final ConstraintLayout btnShareApp,
      @NonNull final TextView headerText,
      @NonNull final TextView languageValue,
      @NonNull final TextView subtitleText,
      @NonNull final IncludeBinding titleInclude,
      @NonNull final TextView themeValue,
      @NonNull final TextView titleText,
      @NonNull final TextView versionText,
      @NonNull final View bgPremium,
      @NonNull final View divider1,
      @NonNull final View divider2,
      @NonNull final View divider3,
      @NonNull final View divider4,
      @NonNull final View divider5) {
    this.root = root;
    this.adaptiveBannerContainer = adaptiveBannerContainer;
    this.adaptiveBannerContainerGoogle = adaptiveBannerContainerGoogle;
    this.btnAppTheme = btnAppTheme;
    this.btnFeedback = btnFeedback;
    this.btnLanguages = btnLanguages;
    this.btnOtherAppPromo = btnOtherAppPromo;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRateUs = btnRateUs;
    this.btnShareApp = btnShareApp;
    this.headerText = headerText;
    this.languageValue = languageValue;
    this.subtitleText = subtitleText;
    this.titleInclude = titleInclude;
    this.themeValue = themeValue;
    this.titleText = titleText;
    this.versionText = versionText;
    this.bgPremium = bgPremium;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The third argument is always false, because with true the inflater would return the parent
    // rather than the new layout root, and bind needs the root. Passing parent still lets the
    // root's layout parameters be generated for that parent.
    final View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching is done by hand afterwards. When attachToParent is true, parent must be non-null
    // or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull final View view) {
    // One variable holds the ID being checked, so every failure path passes missing the exact ID
    // that was not found.
    int id;
    id = R.id.adaptive_banner_container;
    final FrameLayout adaptiveBannerContainer = view.findViewById(id);
    // Checks run in field order, so when several views are absent only the first one reached, here
    // adaptive_banner_container, is reported.
    if (adaptiveBannerContainer == null) {
      return missing(view, id);
    }
    id = R.id.adaptive_banner_container_google;
    final ImageView adaptiveBannerContainerGoogle = view.findViewById(id);
    if (adaptiveBannerContainerGoogle == null) {
      return missing(view, id);
    }
    id = R.id.appComponentCaliberCacti;
    final ConstraintLayout btnAppTheme = view.findViewById(id);
    if (btnAppTheme == null) {
      return missing(view, id);
    }
    id = R.id.appComponentCrackleFinch;
    final ConstraintLayout btnFeedback = view.findViewById(id);
    if (btnFeedback == null) {
      return missing(view, id);
    }
    id = R.id.appComponentDividendEmperor;
    final ConstraintLayout btnLanguages = view.findViewById(id);
    if (btnLanguages == null) {
      return missing(view, id);
    }
    id = R.id.appComponentFlareKangaroo;
    final ConstraintLayout btnOtherAppPromo = view.findViewById(id);
    if (btnOtherAppPromo == null) {
      return missing(view, id);
    }
    id = R.id.appComponentPolishAlbatross;
    final ConstraintLayout btnPrivacyPolicy = view.findViewById(id);
    if (btnPrivacyPolicy == null) {
      return missing(view, id);
    }
    id = R.id.appComponentPrudishNightingale;
    final ConstraintLayout btnRateUs = view.findViewById(id);
    if (btnRateUs == null) {
      return missing(view, id);
    }
    id = R.id.appComponentSandalwoodBarracuda;
    final ConstraintLayout btnShareApp = view.findViewById(id);
    if (btnShareApp == null) {
      return missing(view, id);
    }
    id = R.id.consentConduit;
    final TextView headerText = view.findViewById(id);
    if (headerText == null) {
      return missing(view, id);
    }
    id = R.id.settingsLanguageValue;
    final TextView languageValue = view.findViewById(id);
    if (languageValue == null) {
      return missing(view, id);
    }
    id = R.id.settingsSubtitle;
    final TextView subtitleText = view.findViewById(id);
    if (subtitleText == null) {
      return missing(view, id);
    }
    id = R.id.homeTabALayout;
    final View titleIncludeView = view.findViewById(id);
    if (titleIncludeView == null) {
      return missing(view, id);
    }
    // Called only after the include's root view was found, and before themeValue and the remaining
    // IDs are looked up.
    final IncludeBinding titleInclude = IncludeBinding.bind(titleIncludeView);
    id = R.id.premiumString;
    final TextView themeValue = view.findViewById(id);
    if (themeValue == null) {
      return missing(view, id);
    }
    id = R.id.primeTeam;
    final TextView titleText = view.findViewById(id);
    if (titleText == null) {
      return missing(view, id);
    }
    id = R.id.purposePort;
    final TextView versionText = view.findViewById(id);
    if (versionText == null) {
      return missing(view, id);
    }
    id = R.id.settingsBgPremium;
    final View bgPremium = view.findViewById(id);
    if (bgPremium == null) {
      return missing(view, id);
    }
    id = R.id.settingsDivider1;
    final View divider1 = view.findViewById(id);
    if (divider1 == null) {
      return missing(view, id);
    }
    id = R.id.settingsDivider2;
    final View divider2 = view.findViewById(id);
    if (divider2 == null) {
      return missing(view, id);
    }
    id = R.id.settingsDivider3;
    final View divider3 = view.findViewById(id);
    if (divider3 == null) {
      return missing(view, id);
    }
    id = R.id.settingsDivider4;
    final View divider4 = view.findViewById(id);
    if (divider4 == null) {
      return missing(view, id);
    }
    id = R.id.settingsDivider5;
    final View divider5 = view.findViewById(id);
    if (divider5 == null) {
      return missing(view, id);
    }
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. Because
    // it comes last, a missing child is reported before any cast failure.
    return new FragmentSettingsBinding((ConstraintLayout) view, adaptiveBannerContainer, adaptiveBannerContainerGoogle, btnAppTheme, btnFeedback, btnLanguages, btnOtherAppPromo, btnPrivacyPolicy, btnRateUs, btnShareApp, headerText, languageValue, subtitleText, titleInclude, themeValue, titleText, versionText, bgPremium, divider1, divider2, divider3, divider4, divider5);
  }

  /**
   * Declared to return the binding only so bind can write return missing(view, id); it never
   * returns and always throws. getResourceName turns the numeric ID into its package:type/name
   * form for the message.
   */
  private static FragmentSettingsBinding missing(final View view, final int id) {
    throw new NullPointerException("Missing required view with ID: "
        .concat(view.getResources().getResourceName(id)));
  }
}
