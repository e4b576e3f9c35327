/*
 * Gives typed access to one FAQ item's views. bind looks up four children by id under the given
 * root, casts three to their widget types and passes them to the constructor. find stops binding
 * with an exception naming the missing id.
 */
package faq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of one question-and-answer item of the V3 paywall's FAQ (qna_template, included as
 * qna1..qna4): the tappable row (viewQNA), the question, the answer shown or hidden, and the arrow.
 */
public final class QnATemplate {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView answer;

  @NonNull
  public final ImageView expandCollapseImg;

  @NonNull
  public final TextView question;

  /**
   * Kept as a plain View with no cast, so any view type may carry this id.
   */
  @NonNull
  public final View viewQNA;

  public QnATemplate(@NonNull final ConstraintLayout root, @NonNull final TextView answer, @NonNull final ImageView expandCollapseImg, @NonNull final TextView question, @NonNull final View viewQNA) {
    this.root = root;
    this.answer = answer;
    this.expandCollapseImg = expandCollapseImg;
    this.question = question;
    this.viewQNA = viewQNA;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static QnATemplate bind(@NonNull final View view) {
    return new QnATemplate((ConstraintLayout) view,
        (TextView) find(view, R.id.answer),
        (ImageView) find(view, R.id.expandCollapseImg),
        (TextView) find(view, R.id.question),
        find(view, R.id.viewQNA));
  }

  /**
   * Looks the id up anywhere under view; a null result throws a NullPointerException with the id's
   * resource name.
   */
  private static View find(final View view, final int id) {
    final View child = view.findViewById(id);
    if (child == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return child;
  }
}
