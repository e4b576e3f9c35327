/*
 * Holds the splash layout's views and is built only by inflate, which inflates fragment_splash
 * without a parent and resolves each child through find. Lookups go through
 * ViewFinder.findChildView rather than findViewById. Any ID it can't resolve ends inflation with a
 * NullPointerException naming that ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.R;

import views.ViewFinder;

/**
 * Binding of the splash layout: the progress bar and its status text, the continue and premium
 * buttons, and the native-ad containers.
 */
public final class FragmentSplashBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnPremium;

  @NonNull
  public final NativeContainerBinding nativeLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvStatus;

  public FragmentSplashBinding(@NonNull final ConstraintLayout root, @NonNull final Button btnContinue,
      @NonNull final Button btnPremium, @NonNull final NativeContainerBinding nativeLayout,
      @NonNull final ProgressBar progressBar, @NonNull final TextView tvStatus) {
    this.root = root;
    this.btnContinue = btnContinue;
    this.btnPremium = btnPremium;
    this.nativeLayout = nativeLayout;
    this.progressBar = progressBar;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull final LayoutInflater inflater) {
    final View view = inflater.inflate(R.layout.fragment_splash, null, false);
    // The type is not checked until this cast: a view of another type under this ID throws
    // ClassCastException.
    final Button btnContinue = (Button) find(view, R.id.btnContinue);
    final Button btnPremium = (Button) find(view, R.id.btnPremium);
    // The child under R.id.nativeLayout is handed to NativeContainerBinding.bind. That method
    // casts it to ConstraintLayout and needs admobNativeContainerMain inside it.
    final NativeContainerBinding nativeLayout = NativeContainerBinding.bind(find(view, R.id.nativeLayout));
    final ProgressBar progressBar = (ProgressBar) find(view, R.id.progressBar);
    final TextView tvStatus = (TextView) find(view, R.id.tvStatus);
    return new FragmentSplashBinding((ConstraintLayout) view, btnContinue, btnPremium, nativeLayout, progressBar, tvStatus);
  }

  /**
   * Returns the non-null child or throws; callers cast the result themselves.
   */
  private static View find(final View view, final int id) {
    final View child = ViewFinder.findChildView(id, view);
    if (child == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return child;
  }
}
