/*
 * Holds typed references to the views of the saved tabs layout, including a nested header binding
 * and a nested native-ad binding. inflate creates the tree and passes it to bind. bind looks up
 * each child in a fixed order and binds the two includes through their own bind methods. It then
 * calls the constructor. The first missing view, here or inside an include, throws a
 * NullPointerException, so no binding with null fields is created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.gardevex.aiphotoenhancer.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of saved_tabs: the saved screen with its header, tabs, pager and native-ad container.
 */
public final class SavedTabsBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SavedHeaderBinding headerInclude;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout noPermissionCL;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final NativeContainerBinding adInclude;

  /**
   * The constructor does no checks of its own. Callers other than bind must supply non-null views
   * that belong together.
   */
  public SavedTabsBinding(@NonNull final ConstraintLayout root, @NonNull final SavedHeaderBinding headerInclude, @NonNull final ImageView ivPremium, @NonNull final TabLayout tabLayout, @NonNull final ConstraintLayout noPermissionCL, @NonNull final ViewPager viewPager, @NonNull final NativeContainerBinding adInclude) {
    this.root = root;
    this.headerInclude = headerInclude;
    this.ivPremium = ivPremium;
    this.tabLayout = tabLayout;
    this.noPermissionCL = noPermissionCL;
    this.viewPager = viewPager;
    this.adInclude = adInclude;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SavedTabsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done manually after inflating with attachToParent false. A true flag with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static SavedTabsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.saved_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedTabsBinding bind(@NonNull final View rootView) {
    // The include is looked up by its own id before its children are bound. An absent include is
    // reported as headerInclude rather than as one of its inner ids.
    final View headerIncludeView = rootView.findViewById(R.id.headerInclude);
    if (headerIncludeView == null) {
      throw missing(rootView, R.id.headerInclude);
    }
    // The header's own children are checked at this point, before ivPremium. A header missing
    // btnBack therefore fails here, even if later views are missing too.
    final SavedHeaderBinding headerInclude = SavedHeaderBinding.bind(headerIncludeView);
    final ImageView ivPremium = rootView.findViewById(R.id.ivPremium);
    if (ivPremium == null) {
      throw missing(rootView, R.id.ivPremium);
    }
    final TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
    if (tabLayout == null) {
      throw missing(rootView, R.id.tabLayout);
    }
    final ConstraintLayout noPermissionCL = rootView.findViewById(R.id.noPermissionCL);
    if (noPermissionCL == null) {
      throw missing(rootView, R.id.noPermissionCL);
    }
    // The id savedViewPager differs from the field name viewPager. Renaming either one will not
    // keep them in step.
    final ViewPager viewPager = rootView.findViewById(R.id.savedViewPager);
    if (viewPager == null) {
      throw missing(rootView, R.id.savedViewPager);
    }
    final View adIncludeView = rootView.findViewById(R.id.adInclude);
    if (adIncludeView == null) {
      throw missing(rootView, R.id.adInclude);
    }
    // NativeContainerBinding.bind resolves the ad container's own children and may throw for them.
    // Its contents are not defined in this file.
    final NativeContainerBinding adInclude = NativeContainerBinding.bind(adIncludeView);
    return new SavedTabsBinding((ConstraintLayout) rootView, headerInclude, ivPremium, tabLayout, noPermissionCL, viewPager, adInclude);
  }

  /**
   * Returns the exception so each check can be written "throw missing(...)", giving the first
   * absent id in lookup order.
   */
  private static NullPointerException missing(final View rootView, final int id) {
    return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
