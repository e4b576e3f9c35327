package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import views.ViewFinder;

/**
 * Binding of the main activity's layout (2131492892): the banner container, the bottom navigation,
 * the nav host and the divider above the bottom navigation, under a ConstraintLayout root.
 */
public final class ActivityMainBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final View navigationDivider;

  public ActivityMainBinding(@NonNull final ConstraintLayout root, @NonNull final FrameLayout adViewContainer,
      @NonNull final BottomNavigationView bottomNav, @NonNull final View navigationDivider) {
    this.root = root;
    this.adViewContainer = adViewContainer;
    this.bottomNav = bottomNav;
    this.navigationDivider = navigationDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** The bottom navigation, as MainNavListener reads it. */
  @NonNull
  public BottomNavigationView getBottomNavigation() {
    return bottomNav;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated without a parent; the caller sets root as the content view.
    final View view = inflater.inflate(2131492892, null, false);
    // Inflate throws if a view is missing, naming the first one that fails.
    final FrameLayout adViewContainer = (FrameLayout) ViewFinder.findChildView(2131296398, view);
    if (adViewContainer == null) {
      throw missing(view, 2131296398);
    }
    final BottomNavigationView bottomNav = (BottomNavigationView) ViewFinder.findChildView(2131296564, view);
    if (bottomNav == null) {
      throw missing(view, 2131296564);
    }
    if ((FragmentContainerView) ViewFinder.findChildView(2131297613, view) == null) {
      throw missing(view, 2131297613);
    }
    final View divider = ViewFinder.findChildView(2131298089, view);
    if (divider == null) {
      throw missing(view, 2131298089);
    }
    return new ActivityMainBinding((ConstraintLayout) view, adViewContainer, bottomNav, divider);
  }

  private static NullPointerException missing(final View view, final int id) {
    return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
