package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gardevex.aiphotoenhancer.R;
import databinding.FaceSwapViews;

/**
 * Binding of one template in a category's grid (item_face_template): the thumbnail, and the caption shown on the blank entry.
 */
public final class FaceTemplateItemBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final TextView tvBlankTemplate;

  public FaceTemplateItemBinding(@NonNull final FrameLayout root, @NonNull final ImageView ivTemplate, @NonNull final TextView tvBlankTemplate) {
    this.root = root;
    this.ivTemplate = ivTemplate;
    this.tvBlankTemplate = tvBlankTemplate;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FaceTemplateItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /** Inflated with the list as parent, so the item keeps its layout size; not attached. */
  @NonNull
  public static FaceTemplateItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    final View view = inflater.inflate(R.layout.item_face_template, parent, false);
    return new FaceTemplateItemBinding((FrameLayout) view,
        FaceSwapViews.require(view, R.id.ivTemplate),
        FaceSwapViews.require(view, R.id.tvBlankTemplate));
  }
}
