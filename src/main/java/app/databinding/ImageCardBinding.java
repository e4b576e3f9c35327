/*
 * Inflates an image card layout by numeric id, checks five children in turn, and keeps the root,
 * one image and one text as caption. Each missing child aborts with a NullPointerException naming
 * its resource, so inflate returns only when all five exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

public final class ImageCardBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView caption;

  public ImageCardBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView image,
      @NonNull final TextView caption) {
    this.root = root;
    this.image = image;
    this.caption = caption;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated with a null parent and not attached; the caller adds binding.root to a container.
    final View view = inflater.inflate(2131493095, null, false);
    final int id = 2131296699;
    final ImageView image = (ImageView) ViewFinder.findChildView(2131296699, view);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    final int id_0 = 2131296782;
    final TextView text = (TextView) ViewFinder.findChildView(2131296782, view);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_0)));
    }
    final int id_1 = 2131296802;
    final TextView title = (TextView) ViewFinder.findChildView(2131296802, view);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_1)));
    }
    final int id_2 = 2131297702;
    final ImageView x = (ImageView) ViewFinder.findChildView(2131297702, view);
    if (x == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_2)));
    }
    final int id_3 = 2131297992;
    final TextView zoom = (TextView) ViewFinder.findChildView(2131297992, view);
    if (zoom == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_3)));
    }
    // caption receives the third lookup (the local title), so the second text and the x and zoom
    // views are required to exist but are not kept.
    return new ImageCardBinding((ConstraintLayout) view, image, title);
  }
}
