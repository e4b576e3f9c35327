/*
 * Inflates or binds the third onboarding page. It looks up the same six ids in the same nested
 * order as FeatureScreen2Binding.bind, and the shared id variable makes the final error name the
 * first view missing. Only the inflated layout differs, plus two alias fields. bottomArea is the
 * same object as bottomSpacer, and loader is the same object as loadingOverlay, so changes through
 * either name act on one view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gardevex.aiphotoenhancer.R;
import com.gardevex.aiphotoenhancer.custom_view.before_after_slider.BeforeAfterSlider;

/**
 * Binding of feature_screen_3 (onboarding page 3): the before/after slider, the Next button, the
 * native-ad containers with their loading text, and the bottom spacer kept above the navigation
 * bar. Its fragment names the spacer bottomArea and the loading text loader.
 */
public final class FeatureScreen3Binding {
  /**
   * Private; exposed only through getRoot, like the second page's binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout admobContainer;

  /**
   * Bound from R.id.editorLabel3, so the field name and the layout id differ.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView loadingOverlay;

  @NonNull
  public final BeforeAfterSlider beforeAfterSlider;

  /**
   * Bound from R.id.parentEdit.
   */
  @NonNull
  public final ConstraintLayout nativeContainer;

  @NonNull
  public final View bottomSpacer;

  /** The bottom spacer, under the name the page's fragment uses. */
  @NonNull
  public final View bottomArea;

  /** The ad loading text, under the name the page's fragment uses. */
  @NonNull
  public final TextView loader;

  /**
   * Takes seven arguments; the two aliases are not parameters but are filled from bottomSpacer and
   * loadingOverlay.
   */
  public FeatureScreen3Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout admobContainer,
      @NonNull TextView btnNext, @NonNull TextView loadingOverlay,
      @NonNull BeforeAfterSlider beforeAfterSlider, @NonNull ConstraintLayout nativeContainer,
      @NonNull View bottomSpacer) {
    this.rootView = rootView;
    this.admobContainer = admobContainer;
    this.btnNext = btnNext;
    this.loadingOverlay = loadingOverlay;
    this.beforeAfterSlider = beforeAfterSlider;
    this.nativeContainer = nativeContainer;
    this.bottomSpacer = bottomSpacer;
    // Assigned from the same argument as bottomSpacer, so bottomArea == bottomSpacer always holds.
    this.bottomArea = bottomSpacer;
    // loader == loadingOverlay always holds, so showing or hiding the loading text through either
    // name acts on one view.
    this.loader = loadingOverlay;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureScreen3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureScreen3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; the view is added only after
    // inflation, then bound.
    View root = inflater.inflate(R.layout.feature_screen_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureScreen3Binding bind(@NonNull View rootView) {
    // The order of checks decides which id the error reports; for example, a layout with no
    // adContainer and no bottomSpacer reports adContainer.
    int id = R.id.adContainer;
    FrameLayout admobContainer = rootView.findViewById(id);
    if (admobContainer != null) {
      id = R.id.editorLabel3;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext != null) {
        id = R.id.lTitleHint;
        TextView loadingOverlay = rootView.findViewById(id);
        if (loadingOverlay != null) {
          id = R.id.beforeAfterSlider;
          BeforeAfterSlider beforeAfterSlider = rootView.findViewById(id);
          if (beforeAfterSlider != null) {
            id = R.id.parentEdit;
            ConstraintLayout nativeContainer = rootView.findViewById(id);
            if (nativeContainer != null) {
              id = R.id.bottomSpacer;
              View bottomSpacer = rootView.findViewById(id);
              if (bottomSpacer != null) {
                // The cast to ConstraintLayout happens only once every lookup has passed.
                return new FeatureScreen3Binding((ConstraintLayout) rootView, admobContainer, btnNext,
                    loadingOverlay, beforeAfterSlider, nativeContainer, bottomSpacer);
              }
            }
          }
        }
      }
    }
    // id still holds the id of the lookup that returned null, since each branch sets it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
