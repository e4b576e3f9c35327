/*
 * Holds typed references to the views of the share layout, including a nested native-ad binding.
 * inflate creates the tree and passes it to bind. bind checks each child in turn, binds the ad
 * include through NativeContainerBinding.bind, and calls the constructor. The first absent id
 * throws a NullPointerException naming it, so a binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of share; the constructor takes its views in the order ShareScreenLambda case 0 passes them.
 */
public final class ShareBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final LinearLayout clOtherApp;

  @NonNull
  public final LinearLayout openFileCL;

  @NonNull
  public final TextView tvOtherApp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageFilterView ivImage;

  @NonNull
  public final ImageView ivTopApp;

  @NonNull
  public final NativeContainerBinding nativeAdView;

  @NonNull
  public final ConstraintLayout clTopApp;

  @NonNull
  public final TextView imagePathTextView;

  @NonNull
  public final TextView tvTopApp;

  /**
   * The twelve parameters are positional, and several share a type: three TextView, two
   * LinearLayout, two ImageView. Swapping two of the same type compiles but wires the wrong view.
   */
  public ShareBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView btnHome, @NonNull final LinearLayout clOtherApp, @NonNull final LinearLayout openFileCL, @NonNull final TextView tvOtherApp, @NonNull final ImageView ivBack, @NonNull final ImageFilterView ivImage, @NonNull final ImageView ivTopApp, @NonNull final NativeContainerBinding nativeAdView, @NonNull final ConstraintLayout clTopApp, @NonNull final TextView imagePathTextView, @NonNull final TextView tvTopApp) {
    this.root = root;
    this.btnHome = btnHome;
    this.clOtherApp = clOtherApp;
    this.openFileCL = openFileCL;
    this.tvOtherApp = tvOtherApp;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.ivTopApp = ivTopApp;
    this.nativeAdView = nativeAdView;
    this.clTopApp = clTopApp;
    this.imagePathTextView = imagePathTextView;
    this.tvTopApp = tvTopApp;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // If attachToParent is true with a null parent, addView throws NullPointerException.
    final View root = inflater.inflate(R.layout.share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order the views are declared, so the first missing one is reported even when
   * several are absent. Several ids differ from their field names, such as tvOtherAppLabel,
   * shareTopCL and tvImagePath.
   */
  @NonNull
  public static ShareBinding bind(@NonNull final View rootView) {
    final ImageView btnHome = rootView.findViewById(R.id.btnHome);
    if (btnHome == null) {
      throw missing(rootView, R.id.btnHome);
    }
    final LinearLayout clOtherApp = rootView.findViewById(R.id.clOtherApp);
    if (clOtherApp == null) {
      throw missing(rootView, R.id.clOtherApp);
    }
    final LinearLayout openFileCL = rootView.findViewById(R.id.openFileCL);
    if (openFileCL == null) {
      throw missing(rootView, R.id.openFileCL);
    }
    // Read from tvOtherAppLabel, not an id matching the field name tvOtherApp.
    final TextView tvOtherApp = rootView.findViewById(R.id.tvOtherAppLabel);
    if (tvOtherApp == null) {
      throw missing(rootView, R.id.tvOtherAppLabel);
    }
    final ImageView ivBack = rootView.findViewById(R.id.ivBack);
    if (ivBack == null) {
      throw missing(rootView, R.id.ivBack);
    }
    final ImageFilterView ivImage = rootView.findViewById(R.id.ivImage);
    if (ivImage == null) {
      throw missing(rootView, R.id.ivImage);
    }
    final ImageView ivTopApp = rootView.findViewById(R.id.ivTopApp);
    if (ivTopApp == null) {
      throw missing(rootView, R.id.ivTopApp);
    }
    // The include is first found as a plain View so its absence is reported under nativeAdView
    // before its inner views are checked.
    final View nativeAdViewView = rootView.findViewById(R.id.nativeAdView);
    if (nativeAdViewView == null) {
      throw missing(rootView, R.id.nativeAdView);
    }
    // Binding the include here checks its own children. A fault inside the ad layout throws from
    // NativeContainerBinding rather than from missing.
    final NativeContainerBinding nativeAdView = NativeContainerBinding.bind(nativeAdViewView);
    // The id shareTopCL fills clTopApp. Renaming either side does not change which view is bound.
    final ConstraintLayout clTopApp = rootView.findViewById(R.id.shareTopCL);
    if (clTopApp == null) {
      throw missing(rootView, R.id.shareTopCL);
    }
    // The id tvImagePath fills imagePathTextView.
    final TextView imagePathTextView = rootView.findViewById(R.id.tvImagePath);
    if (imagePathTextView == null) {
      throw missing(rootView, R.id.tvImagePath);
    }
    final TextView tvTopApp = rootView.findViewById(R.id.tvTopApp);
    if (tvTopApp == null) {
      throw missing(rootView, R.id.tvTopApp);
    }
    // The arguments must follow the constructor order exactly. The rootView cast throws
    // ClassCastException if the layout's top view is not a ConstraintLayout.
    return new ShareBinding((ConstraintLayout) rootView, btnHome, clOtherApp, openFileCL, tvOtherApp, ivBack, ivImage, ivTopApp, nativeAdView, clTopApp, imagePathTextView, tvTopApp);
  }

  /**
   * Returns the exception so each check reads "throw missing(...)". The message carries the full
   * resource name from getResourceName.
   */
  private static NullPointerException missing(final View rootView, final int id) {
    return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
