/*
 * Holds the background changer screen's views. inflate builds it by looking up a fixed array of
 * ids and passing the found views to the constructor by array index. displayViewCL and tabLayout
 * each also fill a second field with the same reference. Every view in the id list is required,
 * and the first one absent stops the build with an exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jsibbold.zoomage.ZoomageView;

/**
 * Binding of the background changer layout (2131493123), built by ResultFragmentAction kind 0 in
 * this order. The frame behind the cut-out is reached as displayViewCL and backgroundLayout, and the
 * tab strip as tabLayout and tabsContainer.
 */
public final class TalneDorResultBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView addImageBtn;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final FrameLayout displayViewCL;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final AppCompatButton doneBtn;

  @NonNull
  public final ZoomageView imageIFV;

  @NonNull
  public final View internetView;

  @NonNull
  public final ImageView ivNoInternet;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabsContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvNoInternet;

  @NonNull
  public final View tvRetry;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Fourteen parameters. inflate passes views[i] as parameter i + 2, counting from one with the
   * root first, so the id array must stay aligned with this list.
   */
  public TalneDorResultBinding(@NonNull final ConstraintLayout root,
      @NonNull final ImageView addImageBtn, @NonNull final ImageView backBtn,
      @NonNull final AppCompatButton btnRetry, @NonNull final FrameLayout displayViewCL,
      @NonNull final AppCompatButton doneBtn, @NonNull final ZoomageView imageIFV,
      @NonNull final View internetView, @NonNull final ImageView ivNoInternet,
      @NonNull final TabLayout tabLayout, @NonNull final TextView titleText,
      @NonNull final TextView tvNoInternet, @NonNull final View tvRetry,
      @NonNull final ViewPager2 viewPager) {
    this.root = root;
    this.addImageBtn = addImageBtn;
    this.backBtn = backBtn;
    this.btnRetry = btnRetry;
    this.displayViewCL = displayViewCL;
    // backgroundLayout is this same FrameLayout under a second name, not a separate view.
    this.backgroundLayout = displayViewCL;
    this.doneBtn = doneBtn;
    this.imageIFV = imageIFV;
    this.internetView = internetView;
    this.ivNoInternet = ivNoInternet;
    this.tabLayout = tabLayout;
    this.tabsContainer = tabLayout;
    this.titleText = titleText;
    this.tvNoInternet = tvNoInternet;
    this.tvRetry = tvRetry;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates 2131493123 without a parent and looks its views up in the order of the constructor;
   * the first missing one is named in the exception.
   */
  @NonNull
  public static TalneDorResultBinding inflate(@NonNull final LayoutInflater inflater) {
    // The view is inflated with no parent and not attached, so the caller must add the root where
    // it is needed.
    final View view = inflater.inflate(2131493123, null, false);
    // Thirteen ids, one for each parameter after the root. Index 0 feeds addImageBtn and index 12
    // feeds viewPager, so inserting an id shifts every later cast.
    final int[] ids = {2131296418, 2131296475, 2131296617, 2131296797, 2131296801, 2131296980,
        2131297216, 2131297272, 2131297995, 2131298041, 2131298042, 2131298090, 2131298112};
    final View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = view.findViewById(ids[i]);
      // Checked inside the loop, so the exception names the first missing id in array order and
      // later ids go unchecked.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
      }
    }
    // Each cast assumes the found view has the declared type, and a mismatch throws
    // ClassCastException here. views[6] and views[11] are passed uncast because their fields are
    // plain View.
    return new TalneDorResultBinding((ConstraintLayout) view, (ImageView) views[0],
        (ImageView) views[1], (AppCompatButton) views[2], (FrameLayout) views[3],
        (AppCompatButton) views[4], (ZoomageView) views[5], views[6], (ImageView) views[7],
        (TabLayout) views[8], (TextView) views[9], (TextView) views[10], views[11],
        (ViewPager2) views[12]);
  }
}
