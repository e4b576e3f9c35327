/*
 * Holds the views of the bulk share screen, found once by ID so callers reach them as fields.
 * inflate always inflates without attaching and passes the root to bind. bind checks each required
 * view in turn and throws through missing at the first absent one. Field names do not always match
 * the IDs: backIV is ivBackBtn, clOtherApp is clRow1, homeBtn is ivMainMenu and imagesStub is
 * toolbarLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of bulk_share; the constructor takes its views in the order BulkShareLambda case 0 passes them.
 */
public final class BulkShareBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView backIV;

  @NonNull
  public final LinearLayout clOtherApp;

  @NonNull
  public final LinearLayout clTopApp;

  @NonNull
  public final ImageView homeBtn;

  @NonNull
  public final ImageView ivTopApp;

  @NonNull
  public final TextView tvOtherApp;

  @NonNull
  public final TextView tvTopApp;

  @NonNull
  public final ViewStub imagesStub;

  public BulkShareBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView backIV, @NonNull final LinearLayout clOtherApp, @NonNull final LinearLayout clTopApp, @NonNull final ImageView homeBtn, @NonNull final ImageView ivTopApp, @NonNull final TextView tvOtherApp, @NonNull final TextView tvTopApp, @NonNull final ViewStub imagesStub) {
    this.root = root;
    this.backIV = backIV;
    this.clOtherApp = clOtherApp;
    this.clTopApp = clTopApp;
    this.homeBtn = homeBtn;
    this.ivTopApp = ivTopApp;
    this.tvOtherApp = tvOtherApp;
    this.tvTopApp = tvTopApp;
    this.imagesStub = imagesStub;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BulkShareBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulkShareBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so bind always receives the inflated layout root; with
    // attachToParent the root is added afterwards, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.bulk_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulkShareBinding bind(@NonNull final View rootView) {
    // Views are checked in constructor order, so when several are absent only the first one is
    // reported.
    final ImageView backIV = rootView.findViewById(R.id.ivBackBtn);
    if (backIV == null) {
      throw missing(rootView, R.id.ivBackBtn);
    }
    final LinearLayout clOtherApp = rootView.findViewById(R.id.clRow1);
    if (clOtherApp == null) {
      throw missing(rootView, R.id.clRow1);
    }
    final LinearLayout clTopApp = rootView.findViewById(R.id.clTopApp);
    if (clTopApp == null) {
      throw missing(rootView, R.id.clTopApp);
    }
    final ImageView homeBtn = rootView.findViewById(R.id.ivMainMenu);
    if (homeBtn == null) {
      throw missing(rootView, R.id.ivMainMenu);
    }
    final ImageView ivTopApp = rootView.findViewById(R.id.ivTopApp);
    if (ivTopApp == null) {
      throw missing(rootView, R.id.ivTopApp);
    }
    final TextView tvOtherApp = rootView.findViewById(R.id.tvOtherApp);
    if (tvOtherApp == null) {
      throw missing(rootView, R.id.tvOtherApp);
    }
    final TextView tvTopApp = rootView.findViewById(R.id.tvTopApp);
    if (tvTopApp == null) {
      throw missing(rootView, R.id.tvTopApp);
    }
    // The stub is still uninflated at bind time; once its inflate is called, it is replaced in the
    // hierarchy by the layout it holds.
    final ViewStub imagesStub = rootView.findViewById(R.id.toolbarLayout);
    if (imagesStub == null) {
      throw missing(rootView, R.id.toolbarLayout);
    }
    // Casting throws ClassCastException if the layout root is not a ConstraintLayout.
    return new BulkShareBinding((ConstraintLayout) rootView, backIV, clOtherApp, clTopApp, homeBtn, ivTopApp, tvOtherApp, tvTopApp, imagesStub);
  }

  /**
   * Builds the exception rather than throwing it, so each check above can throw it and the
   * compiler sees that branch end; the message carries the full resource name of the missing ID.
   */
  private static NullPointerException missing(final View rootView, final int id) {
    return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
