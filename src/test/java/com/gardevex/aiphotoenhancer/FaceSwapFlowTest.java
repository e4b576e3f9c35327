package com.gardevex.aiphotoenhancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB;
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment;
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment;
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.TemplateSelectionFragment;
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.template_category.FaceTemplateCategoryFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.billing.BillingManager;
import app.collections.BillingState;
import app.config.AppConfig;
import server.StandInServer;

/**
 * Face swap from home: the tile, the stand-in server's templates, a tap on one, a face photo from
 * the gallery (a PNG the test writes), the paywall a free user passes first, the swap, the result
 * shown, and its save: a JPEG in Download/GalbeRio and a GalbeRioCreation row; or its Enhance 2x.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceSwapFlowTest {
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static Fragment current(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** From home to the face swap's templates: the tile tapped. */
    private static ActivityController<MainActivity> openTemplates() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // On Wi-Fi, for the network checks before the server calls.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        // A returning user: the splash goes home.
        app.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putInt("APP_RUN_COUNT", 1).putInt("LANGUAGE_SET", 1).apply();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        waitFor("home", () -> nav.getCurrentDestination().getId() == R.id.homeFragment);
        // The platform reports the network to the callbacks registered for it; the remote config
        // then runs. The server's port is this run's setting.
        for (ConnectivityManager.NetworkCallback cb : shadowOf(connectivity).getNetworkCallbacks()) {
            cb.onAvailable(connectivity.getActiveNetwork());
        }
        waitFor("the remote config", () -> !AppConfig.galbeRioBaseUrl.isEmpty());
        String server = StandInServer.start();
        AppConfig.storageBaseUrl = server;
        AppConfig.baseUrl = server;
        AppConfig.galbeRioBaseUrl = server;
        AppConfig.loggingBaseUrl = server;

        // The face-swap tile
        activity.findViewById(R.id.galbeRioBtn).performClick();
        return controller;
    }

    /** The template screen's first category page, once its templates show. */
    private static FaceTemplateCategoryFragment shownCategory(MainActivity activity) throws InterruptedException {
        waitFor("templates", () -> current(activity) instanceof TemplateSelectionFragment);
        TemplateSelectionFragment templates = (TemplateSelectionFragment) current(activity);
        waitFor("a category's templates", () -> {
            List<Fragment> pages = templates.getChildFragmentManager().getFragments();
            if (pages.isEmpty() || !(pages.get(0) instanceof FaceTemplateCategoryFragment)) return false;
            RecyclerView grid = ((FaceTemplateCategoryFragment) pages.get(0)).getBinding().recycler;
            return grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0;
        });
        return (FaceTemplateCategoryFragment) templates.getChildFragmentManager().getFragments().get(0);
    }

    /** From home to the face swap's result, shown (the stand-in's 48x64 swap). */
    private static PreviewGalbeRioFragment showSwapResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = openTemplates().get();
        FaceTemplateCategoryFragment category = shownCategory(activity);

        // A tap on the first template asks for the face photo; the gallery gives it.
        category.getBinding().recycler.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        category.getImageSourceBinding().cardGallery.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(facePhoto(app))));

        // The editor gets the template and the face, then asks a free user to the paywall first.
        waitFor("the editor", () -> current(activity) instanceof GalbeRioFragment);
        GalbeRioFragment editor = (GalbeRioFragment) current(activity);
        waitFor("both images", () -> editor.getBinding().vGenerateBtn.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.getBinding().vGenerateBtn.performClick();
        waitFor("the paywall", () -> !(current(activity) instanceof GalbeRioFragment));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        current(activity).requireView().findViewById(R.id.cancelIV).performClick();

        // Back in the editor the swap goes on, and the result screen shows it.
        waitFor("the result", () -> current(activity) instanceof PreviewGalbeRioFragment);
        PreviewGalbeRioFragment preview = (PreviewGalbeRioFragment) current(activity);
        assertNotNull(preview.getArguments().getString("result"));
        waitFor("the swapped image", () -> shown(preview) != null);
        return preview;
    }

    @Test
    public void templateAndFaceComeBackSwappedAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreviewGalbeRioFragment preview = showSwapResult();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        preview.requireView().findViewById(R.id.btnSaveImageIV).performClick();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "GalbeRio");
        waitFor("the JPEG", () -> dir.listFiles() != null && dir.listFiles().length == 1);
        waitFor("the creation row", () -> rows(app, "") > 0);
        try (Cursor row = AIEnhancerDB.Companion.getDatabase(app).getOpenHelper().getReadableDatabase()
                .query("SELECT faceswapedImg, filePath, isSaved FROM GalbeRioCreation")) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertTrue(row.getString(0).contains("media/galberio/"));
            assertEquals(dir.listFiles()[0].getAbsolutePath(), row.getString(1));
            assertEquals(1, row.getInt(2));
        }
        assertEquals(1, app.getSharedPreferences("app_data", Context.MODE_PRIVATE).getInt("FACE_SWAP_IMAGE_SAVE_COUNT", 0));
    }

    /**
     * The activity rebuilt (a turn, a process restore): the pager shows the category page that the
     * fragment manager restored, not the one the templates' answer builds anew; it keeps its category.
     */
    @Test
    public void aRecreatedTemplateScreenShowsTheSameCategory() throws Exception {
        ActivityController<MainActivity> controller = openTemplates();
        int categoryId = shownCategory(controller.get()).getCategoryId();
        assertEquals(1, categoryId); // the stand-in's one category, "Portraits"
        controller.recreate();
        waitFor("the templates again", () -> current(controller.get()) instanceof TemplateSelectionFragment
                && ((TemplateSelectionFragment) current(controller.get())).getBinding().viewPager.getAdapter() != null);
        Fragment page = current(controller.get()).getChildFragmentManager().getFragments().get(0);
        assertEquals(categoryId, ((FaceTemplateCategoryFragment) page).getCategoryId());
    }

    /**
     * Enhance 2x asks the upscale service for the swap: twice its size in its colours, 1x the swap again.
     * A premium user's 3x then upscales the 2x result, and Save writes and records that one.
     */
    @Test
    public void enhance2xShowsTheSwapTwiceTheSizeAndRecordsIt() throws Exception {
        PreviewGalbeRioFragment preview = showSwapResult();
        Bitmap swapped = shown(preview);
        assertEquals("48x64", swapped.getWidth() + "x" + swapped.getHeight());
        tap(preview, R.id.btnEnhanceImageTV);
        tap(preview, R.id.ifvAddedThumbnail2);
        waitFor("the 2x picture", () -> shown(preview) != null && shown(preview).getWidth() == 96);
        Bitmap enhanced = shown(preview);
        assertEquals(128, enhanced.getHeight());
        for (int[] at : new int[][] {{24, 16}, {24, 56}, {4, 4}}) {
            int was = swapped.getPixel(at[0], at[1]), is = enhanced.getPixel(2 * at[0], 2 * at[1]);
            assertTrue(Math.abs(Color.red(was) - Color.red(is)) + Math.abs(Color.green(was) - Color.green(is))
                    + Math.abs(Color.blue(was) - Color.blue(is)) < 24);
        }
        waitFor("the row's enhanced image", () -> rows(RuntimeEnvironment.getApplication(), " WHERE enhancedImg LIKE '%files/%'") == 1);
        tap(preview, R.id.ifvAddedThumbnail);
        waitFor("the swap again", () -> shown(preview).getWidth() == 48);
        BillingManager.INSTANCE.setPremium(true); // test-only: a paid purchase
        BillingManager.INSTANCE.getPremiumState().setValue(true);
        tap(preview, R.id.ifvAddedThumbnail3);
        waitFor("the 3x picture", () -> shown(preview) != null && shown(preview).getWidth() > 96);
        tap(preview, R.id.btnDone);
        tap(preview, R.id.btnSaveImageIV);
        waitFor("the saved row", () -> rows(RuntimeEnvironment.getApplication(), "") == 3);
        try (Cursor row = AIEnhancerDB.Companion.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper()
                .getReadableDatabase().query("SELECT faceswapedImg, filePath FROM GalbeRioCreation ORDER BY collectionKey DESC")) {
            row.moveToFirst();
            assertEquals(preview.getDownloadedPath(), row.getString(0));
            assertEquals(shown(preview).getWidth(), BitmapFactory.decodeFile(row.getString(1)).getWidth());
        }
    }

    private static void tap(Fragment screen, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        screen.requireView().findViewById(id).performClick();
    }

    private static Bitmap shown(Fragment screen) {
        Drawable picture = ((ImageView) screen.requireView().findViewById(R.id.ivResult)).getDrawable();
        return picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap() : null;
    }

    /** A new process would start these afresh: the first-launch flag, billing, the debounce stamp, the database. */
    @After
    public void freshStatics() throws Exception {
        Thread clear = new Thread(AIEnhancerDB.Companion.getDatabase(RuntimeEnvironment.getApplication())::clearAllTables);
        clear.start();
        clear.join();
        MainActivity.isFirstLaunch = false;
        BillingState.billingClient = null;
        MainActivity.launchTimestamp = 0L;
        BillingManager.INSTANCE.setPremium(false);
        BillingManager.INSTANCE.getPremiumState().setValue(false);
    }

    private static int rows(Context context, String where) {
        try (Cursor c = AIEnhancerDB.Companion.getDatabase(context).getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM GalbeRioCreation" + where)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** A small face: a skin-toned oval on a grey ground. */
    private static File facePhoto(Context context) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GRAY);
        Paint skin = new Paint();
        skin.setColor(0xFFFFE0BD);
        canvas.drawOval(8, 6, 32, 40, skin);
        File file = new File(context.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
