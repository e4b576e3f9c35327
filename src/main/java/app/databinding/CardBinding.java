/*
 * Inflates a card layout by numeric id, checks six children in order, and keeps the root, the
 * action button and two texts. The first missing child throws a NullPointerException naming its
 * resource, so inflate returns only when all six exist, although the card view, the text container
 * and the last TextView are checked but not kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

public final class CardBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  /**
   * inflate passes the heading view as title and the paragraph view as description.
   */
  public CardBinding(@NonNull final ConstraintLayout root, @NonNull final AppCompatButton button,
      @NonNull final TextView title, @NonNull final TextView description) {
    this.root = root;
    this.button = button;
    this.title = title;
    this.description = description;
  }

  @NonNull
  public static CardBinding inflate(@NonNull final LayoutInflater inflater) {
    final View view = inflater.inflate(2131493109, null, false);
    final int id = 2131296595;
    final AppCompatButton action = (AppCompatButton) ViewFinder.findChildView(2131296595, view);
    if (action == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    final int id_0 = 2131296656;
    final TextView heading = (TextView) ViewFinder.findChildView(2131296656, view);
    if (heading == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_0)));
    }
    final int id_1 = 2131296658;
    final TextView paragraph = (TextView) ViewFinder.findChildView(2131296658, view);
    if (paragraph == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_1)));
    }
    final int id_2 = 2131297837;
    // This local is the card child, not the binding's root; the binding's root is the inflated
    // view, which is cast when the binding is built.
    final MaterialCardView root = (MaterialCardView) ViewFinder.findChildView(2131297837, view);
    if (root == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_2)));
    }
    final int id_3 = 2131297840;
    final LinearLayout text = (LinearLayout) ViewFinder.findChildView(2131297840, view);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_3)));
    }
    final int id_4 = 2131298055;
    final TextView title = (TextView) ViewFinder.findChildView(2131298055, view);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_4)));
    }
    // A layout whose top view is not a ConstraintLayout fails here with ClassCastException.
    return new CardBinding((ConstraintLayout) view, action, heading, paragraph);
  }
}
