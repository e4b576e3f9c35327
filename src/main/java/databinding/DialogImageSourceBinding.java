/*
 * Inflates the image-source dialog without a parent and hands back its cancel button and its
 * camera and gallery cards. Each child comes through FaceSwapViews.require, so a missing one fails
 * at inflate time with its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the image-source dialog (dialog_image_source): camera and gallery cards and a cancel
 * button under a LinearLayout root.
 */
public final class DialogImageSourceBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final FrameLayout cardCamera;

  @NonNull
  public final FrameLayout cardGallery;

  public DialogImageSourceBinding(@NonNull final LinearLayout root, @NonNull final Button btnCancel,
      @NonNull final FrameLayout cardCamera, @NonNull final FrameLayout cardGallery) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.cardCamera = cardCamera;
    this.cardGallery = cardGallery;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogImageSourceBinding inflate(@NonNull final LayoutInflater inflater) {
    final View view = inflater.inflate(R.layout.dialog_image_source, null, false);
    // The argument order (cancel, camera, gallery) decides which missing id is reported first. The
    // constructor's parameters fix the cards as FrameLayout, so if the layout gives them another
    // class, this call throws ClassCastException.
    return new DialogImageSourceBinding((LinearLayout) view,
        FaceSwapViews.require(view, R.id.btnCancel), FaceSwapViews.require(view, R.id.cardCamera),
        FaceSwapViews.require(view, R.id.cardGallery));
  }
}
