/*
 * Inflates a result layout by numeric id, checks nine children in order, and keeps the root, a
 * button, a title text, two plain views and a content object built from one child by b_2.g. The
 * first missing child throws a NullPointerException naming its resource, so inflate returns only
 * after all nine lookups succeed. The Lottie animation, the progress bar, the main image and the
 * second title must exist but are not kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import views.ViewFinder;

public final class PhotoResultBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton button;

  /**
   * Not looked up directly: inflate builds it from the loadingAd child with b_2.g.
   */
  @NonNull
  public final com.smaato.sdk.core.remoteconfig.publisher.b_2 content;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final View footer;

  public PhotoResultBinding(@NonNull final ConstraintLayout root, @NonNull final AppCompatButton button,
      @NonNull final com.smaato.sdk.core.remoteconfig.publisher.b_2 content, @NonNull final TextView title,
      @NonNull final View divider, @NonNull final View footer) {
    this.root = root;
    this.button = button;
    this.content = content;
    this.title = title;
    this.divider = divider;
    this.footer = footer;
  }

  @NonNull
  public static PhotoResultBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated with a null parent and not attached; the caller adds binding.root to a container.
    final View view = inflater.inflate(2131493094, null, false);
    final int id = 2131296595;
    final AppCompatButton button = (AppCompatButton) ViewFinder.findChildView(2131296595, view);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    final int id_0 = 2131297326;
    final LottieAnimationView downloadProgress = (LottieAnimationView) ViewFinder.findChildView(2131297326, view);
    if (downloadProgress == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_0)));
    }
    final int id_1 = 2131297601;
    final View loadingAd = ViewFinder.findChildView(2131297601, view);
    if (loadingAd == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_1)));
    }
    // Built before the remaining lookups, so it runs even when a later child turns out to be
    // missing and inflate then throws.
    final com.smaato.sdk.core.remoteconfig.publisher.b_2 content = com.smaato.sdk.core.remoteconfig.publisher.b_2.g(loadingAd);
    final int id_2 = 2131297742;
    final ProgressBar loadingAnimation = (ProgressBar) ViewFinder.findChildView(2131297742, view);
    if (loadingAnimation == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_2)));
    }
    final int id_3 = 2131297781;
    final ImageView mainImage = (ImageView) ViewFinder.findChildView(2131297781, view);
    if (mainImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_3)));
    }
    final int id_4 = 2131298036;
    final TextView title = (TextView) ViewFinder.findChildView(2131298036, view);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_4)));
    }
    final int id_5 = 2131298049;
    final TextView title_2 = (TextView) ViewFinder.findChildView(2131298049, view);
    if (title_2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_5)));
    }
    final int id_6 = 2131298082;
    final View titleDivider = ViewFinder.findChildView(2131298082, view);
    if (titleDivider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_6)));
    }
    final int id_7 = 2131298122;
    final View titleFooter = ViewFinder.findChildView(2131298122, view);
    if (titleFooter == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_7)));
    }
    // divider receives titleDivider and footer receives titleFooter; if the layout's top view is
    // not a ConstraintLayout, the root cast throws ClassCastException.
    return new PhotoResultBinding((ConstraintLayout) view, button, content, title, titleDivider, titleFooter);
  }
}
