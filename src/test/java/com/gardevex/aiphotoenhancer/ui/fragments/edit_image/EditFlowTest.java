package com.gardevex.aiphotoenhancer.ui.fragments.edit_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import app.syvefen.SavedCreationsFragment;
import coil.drawable.CrossfadeDrawable;
import com.google.android.material.tabs.TabLayout;
import app.ads3.RewardedAdManager;
import app.config.AppConfig;
import app.enhancer.dialog.RateUsDialogFragment;
import com.gardevex.aiphotoenhancer.Host;
import com.gardevex.aiphotoenhancer.R;
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB;
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation;
import app.collections.BillingState;
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.stream.IntStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import server.StandInServer;

/**
 * The two jobs of the edit screen, from home's tiles through the stand-in server to a saved file and its
 * row, on the host set-up (photos decoded, frames drawn). The stand-in server is started once per sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditFlowTest {
    /** The picked photo: 40x30 of one colour. */
    private static final int PHOTO = 0xFF3366CC;
    private MainActivity activity;
    private NavController nav;

    @Before
    public void startOnHome() {
        // Debounced clicks measure from this shared stamp; a test's clock starts again near zero.
        MainActivity.launchTimestamp = 0;
        // Not the first run (that one tours the onboarding); a new process has no billing client yet
        // and no paywall round trip of the edit screen pending.
        BillingState.billingClient = null;
        EditImageFragment.Companion.setReturnedFromEdit(false);
        RuntimeEnvironment.getApplication().getSharedPreferences("app_data", 0).edit().putInt("APP_RUN_COUNT", 1).putInt("LANGUAGE_SET", 1).commit();
        String root = StandInServer.start();
        AppConfig.baseUrl = root;
        AppConfig.storageBaseUrl = root;
        AppConfig.colorizeBaseUrl = root;
        // A new process: no rewarded ad loaded or loading.
        RewardedAdManager.INSTANCE.setFirstAd(null);
        RewardedAdManager.INSTANCE.setLoading(false);
        Host.setUp();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        waitFor(() -> nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.homeFragment);
    }

    @Test
    public void enhancedPhotoIsTwiceTheSizeAndSaved() throws Exception {
        Host.installWhatsApp();
        pickPhoto(R.id.cardEnhancerFeature);
        click(R.id.btnEnhanceImg);
        waitFor(() -> shown(R.id.ifvAddedThumbnail2) != null && shown(R.id.ifvAddedThumbnail) != null);
        assertEquals(R.id.previewFragment, nav.getCurrentDestination().getId());
        // The preview shows the enhanced photo darkened a tenth (its #1A000000 tint).
        assertPhoto(80, 60, Color.rgb(Color.red(PHOTO) * 9 / 10, Color.green(PHOTO) * 9 / 10, Color.blue(PHOTO) * 9 / 10),
                shown(R.id.ifvAddedThumbnail2));

        // 3x is for premium users: a free user is sent to the paywall and comes back to the same images.
        activity.findViewById(R.id.radio3x).performClick();
        waitFor(() -> isPaywall(nav.getCurrentDestination().getId()));
        nav.popBackStack();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.previewFragment && shown(R.id.ifvAddedThumbnail2) != null);

        click(R.id.btnSave);
        waitFor(() -> rows("EnhanceCreation") > 0);
        assertTrue(saved("AI Enhancer"));
        assertPhoto(80, 60, PHOTO, BitmapFactory.decodeFile(savedFile("AI Enhancer").getPath()));

        // The share screen's Rate us: its X asks the Play Store's review (a stand-in here) and closes it.
        waitFor(() -> rateUs() != null && rateUs().getView() != null);
        rateUs().requireView().findViewById(R.id.rateUsBtnClose).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(rateUs());
        assertEquals(R.id.shareFragment, nav.getCurrentDestination().getId());

        // With WhatsApp on the phone, its row sends the saved file to WhatsApp alone.
        assertTrue(activity.findViewById(R.id.shareTopCL).isShown());
        assertEquals("Share on WhatsApp", ((TextView) activity.findViewById(R.id.tvTopApp)).getText().toString());
        shadowOf(activity).clearNextStartedActivities();
        click(R.id.shareTopCL);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", savedFile("AI Enhancer")),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void colorizedPhotoIsShownEnhancedAndSaved() throws Exception {
        pickPhoto(R.id.colorizeBtn);
        click(R.id.btnEnhanceImg);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.menu_colorize_result && shown(R.id.ivColored) != null);
        Bitmap colorized = shown(R.id.ivColored);
        // The stand-in's colorize: the photo's grey level l as (l + 40, l + 15, l - 20).
        int l = (Color.red(PHOTO) * 30 + Color.green(PHOTO) * 59 + Color.blue(PHOTO) * 11) / 100;
        assertPhoto(40, 30, Color.rgb(l + 40, l + 15, l - 20), colorized);
        // The shown result's row, whose id the choice of 1x, 2x or 3x is stored under.
        waitFor(() -> rows("ColorizeCreation") > 0);
        // Back with the enhance panel open and nothing enhanced only closes the panel: the colorized picture stays.
        click(R.id.btnEnhanceImageTV);
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertSame(colorized, shown(R.id.ivColored));

        click(R.id.btnEnhanceImageTV);
        click(R.id.ifvAddedThumbnail2);
        waitFor(() -> shown(R.id.ivColored).getWidth() == 2 * colorized.getWidth());

        click(R.id.btnSaveImageIV);
        waitFor(() -> rows("ColorizeCreation WHERE isSavedSecond = 1 AND filePathSecond IS NOT NULL") == 1);
        assertTrue(saved("Colorize"));
    }

    @Test
    public void aDiscardedColorizeIsSavedFromItsPreview() throws Exception {
        // Rows of this JVM's earlier tests stay (the database is a static); the new row is the key that was not there.
        List<Long> before = keys();
        pickPhoto(R.id.colorizeBtn);
        click(R.id.btnEnhanceImg);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.menu_colorize_result && shown(R.id.ivColored) != null && keys().size() == before.size() + 1);
        long made = keys().stream().filter(key -> !before.contains(key)).findFirst().get();
        // Back, and Yes to "Discard the colorized photo?": its row stays, unsaved.
        activity.getOnBackPressedDispatcher().onBackPressed();
        click(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.homeFragment);

        // Saved, its Colorize tab, the creation.
        click(R.id.nav_saved_images);
        click(0);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        click(0);
        SavedCreationsFragment tab = (SavedCreationsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SavedCreationsFragment).findFirst().get();
        RecyclerView list = tab.getBinding().recyclerView;
        // The list is unordered (random keys): the item of the row made here.
        IntSupplier position = () -> IntStream.range(0, tab.getItems().size())
                .filter(i -> ((ColorizeCreation) tab.getItems().get(i)).getCollectionKey() == made).findFirst().orElse(-1);
        waitFor(() -> position.getAsInt() >= 0);
        list.scrollToPosition(position.getAsInt());
        waitFor(() -> list.findViewHolderForAdapterPosition(position.getAsInt()) != null);
        list.findViewHolderForAdapterPosition(position.getAsInt()).itemView.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.fragmentSyveFen && shown(R.id.imageView) != null);
        assertEquals(String.valueOf(made), nav.getCurrentBackStackEntry().getArguments().getString("creationId"));
        TextView control = activity.findViewById(R.id.tvSave);
        assertEquals(activity.getString(R.string.save), control.getText().toString());

        click(R.id.btnSave);
        waitFor(() -> control.getText().toString().equals(activity.getString(R.string.remove)));
        // The shown picture, in the colorize folder; Share sends that file, and the row is saved with it.
        File file = savedFile("Colorize");
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        int l = (Color.red(PHOTO) * 30 + Color.green(PHOTO) * 59 + Color.blue(PHOTO) * 11) / 100;
        assertPhoto(picture.getWidth(), picture.getHeight(), Color.rgb(l + 40, l + 15, l - 20), picture);
        click(R.id.btnShare);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(file.getName()));
        assertEquals(1, rows("ColorizeCreation WHERE collectionKey = " + made + " AND isSaved = 1 AND filePath = '" + file.getPath() + "'"));
    }

    @Test
    public void pastTheFreeColorizesTheEditScreenOpensThePaywall() throws Exception {
        activity.getSharedPreferences("app_data", 0).edit()
                .putInt("COLORIZE_IMAGE_SAVE_COUNT", AppConfig.INSTANCE.getCOLORIZE_REVENUECAT_MAXIMUMCOUNT()).commit();
        pickPhoto(R.id.colorizeBtn);
        click(R.id.btnEnhanceImg);
        waitFor(() -> isPaywall(nav.getCurrentDestination().getId()));
    }

    private static boolean isPaywall(int destination) {
        return destination == R.id.premiumFragment || destination == R.id.premiumFragmentS1;
    }

    /** Taps a home tile, picks the gallery in the source dialog and answers the picker with the photo as a PNG. */
    private void pickPhoto(int tile) throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(tile);
        idle();
        Dialog source = ShadowDialog.getLatestDialog();
        if (source.findViewById(R.id.cardGallery) == null) {
            // Colorize first asks for the consent that pref "1" calls for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            source.findViewById(R.id.btnOk).performClick();
            idle();
            source = ShadowDialog.getLatestDialog();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        source.findViewById(R.id.cardGallery).performClick();
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.editImage2 && activity.findViewById(R.id.btnEnhanceImg) != null);
        // Once the screen has faded in, it shows the photo in the middle of its crop view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PHOTO, onScreen(activity.findViewById(R.id.ivCropWindow)));
    }

    /** The colour that the window shows in the middle of the view. */
    private int onScreen(View view) {
        View screen = activity.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return drawn.getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /** The picture's size, and its centre's colour within what a JPEG save changes. */
    private static void assertPhoto(int width, int height, int color, Bitmap picture) {
        assertEquals(width + "x" + height, picture.getWidth() + "x" + picture.getHeight());
        int centre = picture.getPixel(width / 2, height / 2);
        assertTrue(String.format("#%08X is not #%08X", centre, color), Math.abs(Color.red(centre) - Color.red(color)) < 8
                && Math.abs(Color.green(centre) - Color.green(color)) < 8 && Math.abs(Color.blue(centre) - Color.blue(color)) < 8);
    }

    /** Taps a view of the screen (0: none), after the 600 ms the app's debounced clicks wait for. */
    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        if (id != 0) activity.findViewById(id).performClick();
    }

    private Bitmap shown(int id) {
        ImageView view = activity.findViewById(id);
        Drawable drawable = view == null ? null : view.getDrawable();
        // Coil crossfades a picture that was not in its memory cache, and the view keeps the crossfade: its end is the picture.
        if (drawable instanceof CrossfadeDrawable) drawable = ((CrossfadeDrawable) drawable).getEnd();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private int rows(String table) {
        try (Cursor c = AIEnhancerDB.getDatabase(activity).getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM " + table)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private List<Long> keys() {
        List<Long> keys = new ArrayList<>();
        try (Cursor c = AIEnhancerDB.getDatabase(activity).getOpenHelper().getReadableDatabase().query("SELECT collectionKey FROM ColorizeCreation")) {
            while (c.moveToNext()) keys.add(c.getLong(0));
        }
        return keys;
    }

    private static boolean saved(String folder) {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folder).listFiles();
        return files != null && files.length == 1 && files[0].getName().startsWith("AI-Photo-") && files[0].length() > 0;
    }

    private static File savedFile(String folder) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folder).listFiles()[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and gives the server calls time) until the condition holds, for at most 30 s. */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void colorizedPhotoShowsItself1xAgainAfter2x() throws Exception {
        pickPhoto(R.id.colorizeBtn);
        click(R.id.btnEnhanceImg);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.menu_colorize_result && shown(R.id.ivColored) != null);
        Bitmap colorized = shown(R.id.ivColored);
        // The shown result's row, whose id the choice of 1x, 2x or 3x is stored under.
        waitFor(() -> rows("ColorizeCreation") > 0);
        click(R.id.btnEnhanceImageTV);
        click(R.id.ifvAddedThumbnail2);
        waitFor(() -> shown(R.id.ivColored).getWidth() == 2 * colorized.getWidth());

        click(R.id.ifvAddedThumbnail);
        waitFor(() -> shown(R.id.ivColored) == colorized);
    }

    private Fragment rateUs() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RateUsDialogFragment) return fragment;
        }
        return null;
    }
}
