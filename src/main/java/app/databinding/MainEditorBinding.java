/*
 * Inflates main_editor and binds forty-five required children by R.id into final fields through
 * find, which throws on the first missing id. The same views can be reached by two name sets: the
 * generic fields, and getters named for the bulk editor that return those same objects. Six more
 * getters look their view up on every call instead of at inflate, so inflate does not require
 * those views to exist. The pager is stored under both pager and viewPager.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.canhub.cropper.CropImageView;
import com.gardevex.aiphotoenhancer.R;

public final class MainEditorBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final LinearLayout leftBar;

  @NonNull
  public final LinearLayout rightBar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final View overlay;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final ConstraintLayout panelTwo;

  @NonNull
  public final ConstraintLayout panelThree;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final HorizontalScrollView scroller;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio4;

  @NonNull
  public final RadioButton radio5;

  @NonNull
  public final RadioButton radio6;

  @NonNull
  public final RadioButton radio7;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ViewPager2 pager;

  /** The pager under the name the bulk editor reads it by. */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView caption2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title2;

  @NonNull
  public final View divider;

  /**
   * These keep pointing at the ViewStub objects; once a stub is inflated it leaves the hierarchy,
   * so a second inflate through the same field throws IllegalStateException.
   */
  @NonNull
  public final ViewStub stubOne;

  @NonNull
  public final ViewStub stubTwo;

  @NonNull
  public final ViewStub stubThree;

  @NonNull
  public final ViewStub stubFour;

  @NonNull
  public final ViewStub stubFive;

  @NonNull
  public final ViewStub stubSix;

  @NonNull
  public final ViewStub stubSeven;

  @NonNull
  public final ViewStub stubEight;

  @NonNull
  public final ViewStub stubNine;

  @NonNull
  public final ViewStub stubTen;

  /**
   * inflate fills this by position; many neighbours share a type (seven RadioButtons, ten
   * ViewStubs, several TextViews), so a swapped pair still compiles and silently binds the wrong
   * views.
   */
  public MainEditorBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView image,
      @NonNull final View separator1, @NonNull final ImageView badge, @NonNull final TextView label1,
      @NonNull final AppCompatButton secondaryButton, @NonNull final TextView label2, @NonNull final TextView label3,
      @NonNull final ImageView icon, @NonNull final ConstraintLayout panel,
      @NonNull final HorizontalScrollView scroller, @NonNull final TextView label4,
      @NonNull final CropImageView cropView, @NonNull final LinearLayout leftBar, @NonNull final View separator2,
      @NonNull final LinearLayout rightBar, @NonNull final ViewPager2 pager, @NonNull final RecyclerView recycler,
      @NonNull final RecyclerView recyclerTwo, @NonNull final View overlay, @NonNull final View divider,
      @NonNull final RadioGroup radioGroup, @NonNull final RadioButton radio1, @NonNull final RadioButton radio2,
      @NonNull final RadioButton radio3, @NonNull final RadioButton radio4, @NonNull final RadioButton radio5,
      @NonNull final RadioButton radio6, @NonNull final RadioButton radio7,
      @NonNull final ConstraintLayout panelTwo, @NonNull final TextView title,
      @NonNull final ConstraintLayout panelThree, @NonNull final TextView caption,
      @NonNull final AppCompatButton actionButton, @NonNull final TextView caption2,
      @NonNull final TextView title2, @NonNull final ViewStub stubOne, @NonNull final ViewStub stubTwo,
      @NonNull final ViewStub stubThree, @NonNull final ViewStub stubFour, @NonNull final ViewStub stubFive,
      @NonNull final ViewStub stubSix, @NonNull final ViewStub stubSeven, @NonNull final ViewStub stubEight,
      @NonNull final ViewStub stubNine, @NonNull final ViewStub stubTen) {
    // No argument is checked. @NonNull ones may be stored as null; @NonNull ones are assumed
    // non-null as passed.
    this.root = root;
    this.image = image;
    this.separator1 = separator1;
    this.badge = badge;
    this.label1 = label1;
    this.secondaryButton = secondaryButton;
    this.label2 = label2;
    this.label3 = label3;
    this.icon = icon;
    this.panel = panel;
    this.scroller = scroller;
    this.label4 = label4;
    this.cropView = cropView;
    this.leftBar = leftBar;
    this.separator2 = separator2;
    this.rightBar = rightBar;
    this.pager = pager;
    // viewPager is the same object as pager, not a second lookup.
    this.viewPager = pager;
    this.recycler = recycler;
    this.recyclerTwo = recyclerTwo;
    this.overlay = overlay;
    this.divider = divider;
    this.radioGroup = radioGroup;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radio5 = radio5;
    this.radio6 = radio6;
    this.radio7 = radio7;
    this.panelTwo = panelTwo;
    this.title = title;
    this.panelThree = panelThree;
    this.caption = caption;
    this.actionButton = actionButton;
    this.caption2 = caption2;
    this.title2 = title2;
    this.stubOne = stubOne;
    this.stubTwo = stubTwo;
    this.stubThree = stubThree;
    this.stubFour = stubFour;
    this.stubFive = stubFive;
    this.stubSix = stubSix;
    this.stubSeven = stubSeven;
    this.stubEight = stubEight;
    this.stubNine = stubNine;
    this.stubTen = stubTen;
  }

  /**
   * Inflates main_editor (layout 2131493124) and binds it as FenneTraEditAction case 0 does.
   */
  @NonNull
  public static MainEditorBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated with a null parent and not attached; the caller adds root to its container.
    final View root = inflater.inflate(R.layout.main_editor, null, false);
    // Arguments bind by position: the fourth, backIV, lands in badge, which getBackIV returns; the
    // fifth, editorDoneTV, lands in label1, which getBtnDone returns.
    return new MainEditorBinding((ConstraintLayout) root,
        (ImageView) find(root, R.id.editorAddIV),
        (View) find(root, R.id.editorSeparator1),
        (ImageView) find(root, R.id.backIV),
        (TextView) find(root, R.id.editorDoneTV),
        (AppCompatButton) find(root, R.id.saveBtn),
        (TextView) find(root, R.id.editorLabel2),
        (TextView) find(root, R.id.editorLabel3),
        (ImageView) find(root, R.id.changeModeIV),
        (ConstraintLayout) find(root, R.id.cropCL),
        (HorizontalScrollView) find(root, R.id.cropScroller),
        (TextView) find(root, R.id.editorLabel4),
        (CropImageView) find(root, R.id.editorCropView),
        (LinearLayout) find(root, R.id.cropOptionsLL),
        (View) find(root, R.id.separatorView),
        (LinearLayout) find(root, R.id.toolsLayout),
        (ViewPager2) find(root, R.id.editorPager),
        (RecyclerView) find(root, R.id.thumbRecycler),
        (RecyclerView) find(root, R.id.modeRecycler),
        (View) find(root, R.id.addNewV),
        (View) find(root, R.id.editorDivider),
        (RadioGroup) find(root, R.id.ratioGroup),
        (RadioButton) find(root, R.id.ratio1),
        (RadioButton) find(root, R.id.ratio2),
        (RadioButton) find(root, R.id.ratio3),
        (RadioButton) find(root, R.id.ratio4),
        (RadioButton) find(root, R.id.ratio5),
        (RadioButton) find(root, R.id.ratio6),
        (RadioButton) find(root, R.id.ratio7),
        (ConstraintLayout) find(root, R.id.rotateCL),
        (TextView) find(root, R.id.rotateTV),
        (ConstraintLayout) find(root, R.id.replaceCL),
        (TextView) find(root, R.id.replaceTV),
        (AppCompatButton) find(root, R.id.btnEnhanceAll),
        (TextView) find(root, R.id.editorCaption2),
        (TextView) find(root, R.id.titleTV),
        (ViewStub) find(root, R.id.viewModeVS),
        (ViewStub) find(root, R.id.viewMode2VS),
        (ViewStub) find(root, R.id.viewMode3VS),
        (ViewStub) find(root, R.id.viewMode4VS),
        (ViewStub) find(root, R.id.viewMode5VS),
        (ViewStub) find(root, R.id.viewMode6VS),
        (ViewStub) find(root, R.id.viewMode7VS),
        (ViewStub) find(root, R.id.viewMode8VS),
        (ViewStub) find(root, R.id.viewMode9VS),
        (ViewStub) find(root, R.id.viewMode10VS));
  }

  /**
   * findViewById searches root and its descendants; a miss throws NullPointerException with the
   * id's resource name, and an id Resources does not know makes getResourceName throw
   * Resources.NotFoundException first.
   */
  private static View find(final View root, final int id) {
    final View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  // The names the bulk editor reads the same views by.
  @NonNull
  public ImageView getChangeModeIV() {
    return icon;
  }

  @NonNull
  public View getAddNewV() {
    return overlay;
  }

  @NonNull
  public AppCompatButton getBtnEnhanceAll() {
    return actionButton;
  }

  @NonNull
  public AppCompatButton getSaveBtn() {
    return secondaryButton;
  }

  @NonNull
  public ConstraintLayout getCropCL() {
    return panel;
  }

  @NonNull
  public ConstraintLayout getRotateCL() {
    return panelTwo;
  }

  @NonNull
  public ConstraintLayout getReplaceCL() {
    return panelThree;
  }

  @NonNull
  public TextView getBtnDone() {
    // Returns a TextView rather than a button: label1 holds the view bound from editorDoneTV.
    return label1;
  }

  @NonNull
  public ImageView getBackIV() {
    return badge;
  }

  @NonNull
  public LinearLayout getToolsLayout() {
    // rightBar holds toolsLayout; leftBar holds cropOptionsLL.
    return rightBar;
  }

  @NonNull
  public ViewStub getViewModeVS() {
    // stubOne through stubTen hold viewModeVS through viewMode10VS in the order inflate passes
    // them, so getViewModeNVS returns stubN only as long as that order holds.
    return stubOne;
  }

  @NonNull
  public ViewStub getViewMode2VS() {
    return stubTwo;
  }

  @NonNull
  public ViewStub getViewMode3VS() {
    return stubThree;
  }

  @NonNull
  public ViewStub getViewMode4VS() {
    return stubFour;
  }

  @NonNull
  public ViewStub getViewMode5VS() {
    return stubFive;
  }

  @NonNull
  public ViewStub getViewMode6VS() {
    return stubSix;
  }

  @NonNull
  public ViewStub getViewMode7VS() {
    return stubSeven;
  }

  @NonNull
  public ViewStub getViewMode8VS() {
    return stubEight;
  }

  @NonNull
  public ViewStub getViewMode9VS() {
    return stubNine;
  }

  @NonNull
  public ViewStub getViewMode10VS() {
    return stubTen;
  }

  @NonNull
  public AppCompatButton getBtnCancelEnhancement() {
    // Unlike the getters above, this one searches root's subtree on every call; findViewById's
    // generic return is cast to AppCompatButton here, so a view of another type under this id
    // throws ClassCastException.
    return root.findViewById(R.id.btnCancelEnhancement);
  }

  @NonNull
  public AppCompatButton getBtnNext() {
    return root.findViewById(R.id.btnNext);
  }

  @NonNull
  public ImageView getPrevImgV() {
    return root.findViewById(R.id.prevImgV);
  }

  @NonNull
  public ImageView getNextImgV() {
    return root.findViewById(R.id.nextImgV);
  }

  @NonNull
  public LinearLayout getProgressLayout() {
    // Each call repeats the lookup, so it sees views added under root after inflate, such as
    // content from an inflated stub.
    return root.findViewById(R.id.progressLayout);
  }

  @NonNull
  public LinearLayout getActionLayout() {
    return root.findViewById(R.id.actionLayout);
  }
}
