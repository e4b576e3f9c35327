/*
 * Inflates a layout by its numeric resource id, then looks up eleven child views under it by
 * numeric id, one at a time, and keeps the root plus six of those children in final fields. Each
 * lookup is checked right after it runs, so the first missing child throws a NullPointerException
 * naming that id's resource and no later lookup happens. Five children (adAttribution, adView,
 * banner, channelText and label) are required for inflate to return but are not kept in the
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;

import views.ViewFinder;

/**
 * A plain holder: the constructor stores what it is given, so only inflate ties every field to
 * views of one inflated tree.
 */
public final class AdBannerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final ConstraintLayout adContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  public AdBannerBinding(@NonNull final ConstraintLayout root, @NonNull final FrameLayout adContainer,
      @NonNull final AppCompatButton button, @NonNull final AppCompatButton secondaryButton,
      @NonNull final ConstraintLayout adContent, @NonNull final TextView title, @NonNull final View divider) {
    this.root = root;
    this.adContainer = adContainer;
    this.button = button;
    this.secondaryButton = secondaryButton;
    this.adContent = adContent;
    this.title = title;
    this.divider = divider;
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated with a null parent and attachToParent false, so the root is not in any hierarchy
    // yet and the caller must add binding.root to a container itself.
    final View view = inflater.inflate(2131493112, null, false);
    // The id is kept in a local so the failure message can resolve its name; the lookup on the
    // next line uses the same number.
    final int id = 2131296411;
    final TextView adAttribution = (TextView) ViewFinder.findChildView(2131296411, view);
    if (adAttribution == null) {
      // getResourceName runs only on this failure path and turns the id into its
      // package:type/entry name; an id unknown to Resources makes it throw
      // Resources.NotFoundException instead of this NullPointerException.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    final int id_0 = 2131296397;
    final AdView adView = (AdView) ViewFinder.findChildView(2131296397, view);
    if (adView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_0)));
    }
    final int id_1 = 2131296423;
    final FrameLayout adContainer = (FrameLayout) ViewFinder.findChildView(2131296423, view);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_1)));
    }
    final int id_2 = 2131296488;
    final ConstraintLayout banner = (ConstraintLayout) ViewFinder.findChildView(2131296488, view);
    if (banner == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_2)));
    }
    final int id_3 = 2131296595;
    final AppCompatButton button = (AppCompatButton) ViewFinder.findChildView(2131296595, view);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_3)));
    }
    final int id_4 = 2131296626;
    // button2 ends up in the secondaryButton field, while the earlier button goes into button.
    final AppCompatButton button2 = (AppCompatButton) ViewFinder.findChildView(2131296626, view);
    if (button2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_4)));
    }
    final int id_5 = 2131297323;
    final TextView channelText = (TextView) ViewFinder.findChildView(2131297323, view);
    if (channelText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_5)));
    }
    final int id_6 = 2131297604;
    final ConstraintLayout content = (ConstraintLayout) ViewFinder.findChildView(2131297604, view);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_6)));
    }
    final int id_7 = 2131297946;
    final TextView title = (TextView) ViewFinder.findChildView(2131297946, view);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_7)));
    }
    final int id_8 = 2131298055;
    final TextView label = (TextView) ViewFinder.findChildView(2131298055, view);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_8)));
    }
    final int id_9 = 2131298122;
    final View xDivider = ViewFinder.findChildView(2131298122, view);
    if (xDivider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_9)));
    }
    // The root cast means a layout whose top view is not a ConstraintLayout fails here with
    // ClassCastException, after every child check has already passed.
    return new AdBannerBinding((ConstraintLayout) view, adContainer, button, button2, content, title, xDivider);
  }
}
