package com.gardevex.aiphotoenhancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB;
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.collections.BillingState;
import app.config.AppConfig;
import server.StandInServer;

/**
 * Background removal from home: the tile, a picture from the gallery (a PNG the test writes), the
 * edit screen's "remove" (a free user's rewarded ad stand-in grants it), the stand-in server's
 * removal, the background changer showing the cut-out (transparent where the plain background
 * was), a blue background chosen, Done, and the result screen's TalneDorCreation row for the
 * composed picture: the red cut-out over the blue. On the host set-up (photos decoded, frames drawn).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BgRemoverFlowTest {
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The app's clicks are debounced by 600 ms, shared by all views: a user's next tap comes later. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private static Fragment current(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A returning user (who has seen the encryption note) on home picks a picture on the background tile. */
    private static MainActivity openTheChanger() throws Exception {
        String root = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit()
                .putInt("APP_RUN_COUNT", 1).putInt("LANGUAGE_SET", 1).putString("1", "0").apply();

        Host.setUp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The host's network comes up as a device's does: the app's connectivity flow loads the remote config.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        waitFor("home", () -> nav.getCurrentDestination().getId() == R.id.homeFragment);
        AppConfig.baseUrl = root; // the remote config's server, on this run's port

        tap(activity.findViewById(R.id.talneDorBtn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cardGallery));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(app))));

        waitFor("the edit screen", () -> nav.getCurrentDestination().getId() == R.id.talneDorFragment);
        waitFor("the picture in the crop view", () ->
                current(activity).requireView().findViewById(R.id.ivCropWindow).getWidth() > 0);
        tap(current(activity).requireView().findViewById(R.id.btnTalneDor));
        waitFor("the background changer", () -> nav.getCurrentDestination().getId() == R.id.talneDorResultFragment);
        return activity;
    }

    @Test
    public void pickedPictureLosesItsBackgroundAndIsStored() throws Exception {
        MainActivity activity = openTheChanger();
        Application app = RuntimeEnvironment.getApplication();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        ImageView cutOut = current(activity).requireView().findViewById(R.id.imageIFV);
        waitFor("the cut-out", () -> cutOut.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) cutOut.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertEquals(255, Color.alpha(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));

        // The second texture: solid blue (ic_template_solid).
        waitFor("the backgrounds", () -> activity.findViewById(R.id.rv_templates) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_templates)).findViewHolderForAdapterPosition(1) != null);
        // The first tab is named for its textures.
        TabLayout tabs = current(activity).requireView().findViewById(R.id.tabLayout);
        assertEquals(activity.getString(R.string.textureCat), String.valueOf(tabs.getTabAt(0).getText()));
        tap(((RecyclerView) activity.findViewById(R.id.rv_templates)).findViewHolderForAdapterPosition(1).itemView);
        tap(current(activity).requireView().findViewById(R.id.doneBtn));
        waitFor("the result screen", () -> nav.getCurrentDestination().getId() == R.id.bgRemoveResult);
        waitFor("the creation row", () -> rows(app) > 0);
        try (Cursor row = AIEnhancerDB.Companion.getDatabase(app).getOpenHelper().getReadableDatabase()
                .query("SELECT originalImg, bgRemovedImg FROM TalneDorCreation")) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertTrue(new File(row.getString(0)).exists());
            assertTrue(row.getString(1).contains("bgChanged"));
            Bitmap saved = BitmapFactory.decodeFile(row.getString(1));
            assertEquals(cutOut.getWidth() + "x" + cutOut.getHeight(), saved.getWidth() + "x" + saved.getHeight());
            assertColor(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
            assertColor(0xFF3D5AFE, saved.getPixel(2, 2));
        }
    }

    /** Within what the JPEG save changes. */
    private static void assertColor(int expected, int actual) {
        assertTrue(String.format("#%08X is not #%08X", actual, expected), Math.abs(Color.red(actual) - Color.red(expected)) < 12
                && Math.abs(Color.green(actual) - Color.green(expected)) < 12 && Math.abs(Color.blue(actual) - Color.blue(expected)) < 12);
    }

    private static int rows(Context context) {
        try (Cursor c = AIEnhancerDB.Companion.getDatabase(context).getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM TalneDorCreation")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** A red square on a plain white ground. */
    private static File picture(Context context) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 16; x < 48; x++) for (int y = 16; y < 48; y++) bitmap.setPixel(x, y, Color.RED);
        File file = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void backFromTheChangerAsksAndGoesHome() throws Exception {
        MainActivity activity = openTheChanger();
        Application app = RuntimeEnvironment.getApplication();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        waitFor("the cut-out", () -> ((ImageView) current(activity).requireView().findViewById(R.id.imageIFV)).getDrawable() != null);
        waitFor("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());

        // Back on the changed picture asks first (the exit dialog with its ad banner); yes goes home.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(app.getString(R.string.exitMessage), ((TextView) exit.findViewById(R.id.tvDeleteDesc)).getText().toString());
        tap(exit.findViewById(R.id.btnYes));
        waitFor("home again", () -> nav.getCurrentDestination().getId() == R.id.homeFragment);
        assertFalse(exit.isShowing());
    }

    /** A new process would start these statics afresh: the first-launch flag, billing and the debounce stamp. */
    @After
    public void freshStatics() {
        MainActivity.isFirstLaunch = false;
        BillingState.billingClient = null;
        MainActivity.launchTimestamp = 0L;
    }
}
