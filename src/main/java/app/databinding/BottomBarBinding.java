/*
 * Holds the views of the language screen. The included title bar is wrapped in the nested Header,
 * and the default-language row and the ad containers are wrapped in their own bindings. Both
 * inflate overloads inflate without attaching and then call bind. bind looks each required view up
 * in a fixed order and throws a NullPointerException naming the ID it last tried when one is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LanguageItemBinding;

import com.gardevex.aiphotoenhancer.R;

/**
 * Binding of the language screen (fragment_language, 2131493134): its title bar, the Done and Next
 * buttons, the subtitle, the row of the default language, the list and the native-ad containers.
 */
public final class BottomBarBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Header header;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final LanguageItemBinding defaultLanguageItem;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final NativeContainerBinding nativeContainers;

  public BottomBarBinding(@NonNull final ConstraintLayout root, @NonNull final Header header,
      @NonNull final TextView btnDone, @NonNull final TextView btnNext,
      @NonNull final TextView tvSubtitle, @NonNull final LanguageItemBinding defaultLanguageItem,
      @NonNull final RecyclerView languageList, @NonNull final NativeContainerBinding nativeContainers) {
    this.root = root;
    this.header = header;
    this.btnDone = btnDone;
    this.btnNext = btnNext;
    this.tvSubtitle = tvSubtitle;
    this.defaultLanguageItem = defaultLanguageItem;
    this.languageList = languageList;
    this.nativeContainers = nativeContainers;
  }

  /** The included title bar of the language screen. */
  public static final class Header {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView btnBack;

    public Header(@NonNull final ConstraintLayout root, @NonNull final TextView tvTitle,
        @NonNull final ImageView btnBack) {
      this.root = root;
      this.tvTitle = tvTitle;
      this.btnBack = btnBack;
    }
  }

  /**
   * Same as inflating with no parent and no attaching.
   */
  @NonNull
  public static BottomBarBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // params and bind receives the layout's own root; the view is added by hand below when
    // attachToParent is set, which requires a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarBinding bind(@NonNull final View view) {
    // id tracks the last ID tried, so the exception names the first missing view; for example,
    // when langBtnNext is absent, id has just been set to langBtnNext.
    int id = R.id.langHeader;
    final View headerView = view.findViewById(id);
    if (headerView != null) {
      // The title and back button are searched inside the header view only.
      final TextView tvTitle = headerView.findViewById(R.id.titleText);
      final ImageView btnBack = headerView.findViewById(R.id.btnBack);
      id = R.id.langBtnDone;
      final TextView btnDone = view.findViewById(id);
      // A missing title or back button is checked together with btnDone while id holds
      // langBtnDone, so the message then names langBtnDone rather than the header child that is
      // absent.
      if (tvTitle != null && btnBack != null && btnDone != null) {
        id = R.id.langBtnNext;
        final TextView btnNext = view.findViewById(id);
        if (btnNext != null) {
          id = R.id.langSubtitle;
          final TextView tvSubtitle = view.findViewById(id);
          if (tvSubtitle != null) {
            id = R.id.langDefaultItem;
            final View defaultItemView = view.findViewById(id);
            if (defaultItemView != null) {
              // The default row's own views are bound here, before the list is looked up.
              final LanguageItemBinding defaultLanguageItem = LanguageItemBinding.bind(defaultItemView);
              id = R.id.langList;
              final RecyclerView languageList = view.findViewById(id);
              if (languageList != null) {
                id = R.id.langNative;
                final View nativeView = view.findViewById(id);
                if (nativeView != null) {
                  // Both the root and the header view are cast to ConstraintLayout, so each layout
                  // must use that root type.
                  return new BottomBarBinding((ConstraintLayout) view,
                      new Header((ConstraintLayout) headerView, tvTitle, btnBack), btnDone, btnNext,
                      tvSubtitle, defaultLanguageItem, languageList, NativeContainerBinding.bind(nativeView));
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(view.getResources().getResourceName(id)));
  }
}
