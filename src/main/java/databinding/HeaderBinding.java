package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of a screen's header row (the face-swap screens' header and toolbar): a back button and
 * a title.
 */
public final class HeaderBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  public HeaderBinding(@NonNull final LinearLayout root, @NonNull final ImageView btnBack,
      @NonNull final TextView tvTitle) {
    this.root = root;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull final View view) {
    return new HeaderBinding((LinearLayout) view, FaceSwapViews.require(view, R.id.btnBack),
        FaceSwapViews.require(view, R.id.tvTitle));
  }
}
