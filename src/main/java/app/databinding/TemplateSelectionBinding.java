/*
 * Holds the template-selection screen's views. It has no inflate or bind, so its builder looks up
 * the views and passes them in constructor order. templateProgressLayout is a nested
 * IncludeBinding rather than a view, so the included layout's own views are reached through it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.smaato.sdk.core.remoteconfig.publisher.b_2;

import app.data.IncludeBinding;

/**
 * Binding of layout 2131493154 as the template-selection provider (TemplateViewProvider kind 0)
 * builds it from its views.
 */
public final class TemplateSelectionBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final b_2 adPlaceholder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds a binding object, not a View.
   */
  @NonNull
  public final IncludeBinding templateProgressLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View toolbarLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Twelve non-null parameters with same-typed neighbours: two ConstraintLayouts and two
   * TextViews. A swapped argument still compiles and binds the wrong view, so the building call
   * must keep this order.
   */
  public TemplateSelectionBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton button,
      @NonNull ConstraintLayout cardContainer, @NonNull ImageView imageView, @NonNull b_2 adPlaceholder,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
      @NonNull IncludeBinding templateProgressLayout, @NonNull TextView infoText,
      @NonNull TextView titleText, @NonNull View toolbarLayout, @NonNull ViewPager viewPager) {
    this.root = root;
    this.button = button;
    this.cardContainer = cardContainer;
    this.imageView = imageView;
    this.adPlaceholder = adPlaceholder;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.templateProgressLayout = templateProgressLayout;
    this.infoText = infoText;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
