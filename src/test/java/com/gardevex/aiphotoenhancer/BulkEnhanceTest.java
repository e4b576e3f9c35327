package com.gardevex.aiphotoenhancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.billing.BillingManager;
import app.config.AppConfig;
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.StandInServer;

/**
 * Three pictures picked on home's bulk tile open in the editor; with premium (set here, by the test)
 * Enhance All sends them to the stand-in server, Save All writes each one's own result to
 * Downloads/FenneTra, and the share screen sends the three files in one intent.
 */
@RunWith(RobolectricTestRunner.class)
public class BulkEnhanceTest {
    private static void run(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    // The app decodes, uploads and saves on IO threads: the main looper runs while real time passes.
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static Uri picture(Context context, String name, int width, int height, int color) throws Exception {
        File file = new File(context.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void picturesAreEnhancedSavedAndSharedTogether() throws Exception {
        String server = StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Host.setUp();
        Host.installWhatsApp();
        // On Wi-Fi, for the network checks before the server calls.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        // A returning user who has seen the encryption note: the splash goes home.
        context.getSharedPreferences("app_data", 0).edit().putInt("APP_RUN_COUNT", 1).putInt("LANGUAGE_SET", 1).putString("1", "0").apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        for (int i = 0; i < 30 && nav.getCurrentDestination().getId() == R.id.splash_frag; i++) run(1);
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
        // The platform reports the network to the callbacks registered for it; the remote config then runs.
        for (ConnectivityManager.NetworkCallback cb : shadowOf(connectivity).getNetworkCallbacks()) {
            cb.onAvailable(connectivity.getActiveNetwork());
        }
        // The shipped remote-config defaults name the default port; point the app at this run's server.
        waitFor("the remote config", () -> !AppConfig.storageBaseUrl.isEmpty());
        AppConfig.storageBaseUrl = server;
        AppConfig.baseUrl = server;

        activity.findViewById(R.id.bulkEnhanceBtn).performClick();
        run(1);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("a", picture(context, "a.png", 40, 30, Color.RED));
        clip.addItem(new ClipData.Item(picture(context, "b.png", 64, 48, Color.GREEN)));
        clip.addItem(new ClipData.Item(picture(context, "c.png", 30, 50, Color.BLUE)));
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        waitFor("the editor", () -> nav.getCurrentDestination().getId() == R.id.fenneTraEditFragment);

        // Test-only: the user has bought premium.
        BillingManager.INSTANCE.setPremium(true);
        BillingManager.INSTANCE.getPremiumState().setValue(true);
        activity.findViewById(R.id.btnEnhanceAll).performClick();
        FenneTraEditFragment editor = (FenneTraEditFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager().getPrimaryNavigationFragment();
        waitFor("all enhanced", () -> editor.getEditViewModel().getCompletedCount() == 3);
        run(1);
        activity.findViewById(R.id.btnNext).performClick();
        waitFor("the share screen", () -> nav.getCurrentDestination().getId() == R.id.fenneTraShareFragment);

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "FenneTra");
        File[] saved = folder.listFiles((dir, name) -> name.startsWith("AI-Photo-") && name.endsWith(".jpeg"));
        assertEquals(3, saved.length);
        // Each picture's own result: twice its size, in its colour.
        Set<String> results = new HashSet<>();
        for (File file : saved) {
            Bitmap result = BitmapFactory.decodeFile(file.getPath());
            int pixel = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
            int color = Color.red(pixel) > 200 ? Color.RED : Color.green(pixel) > 200 ? Color.GREEN : Color.BLUE;
            assertTrue(Math.max(Color.red(pixel), Math.max(Color.green(pixel), Color.blue(pixel))) > 200);
            results.add(result.getWidth() + "x" + result.getHeight() + " " + Integer.toHexString(color));
        }
        assertEquals(new HashSet<>(Arrays.asList("80x60 ffff0000", "128x96 ff00ff00", "60x100 ff0000ff")), results);
        // No EnhanceCreation row is checked: the app inserts one per image once it is downloaded, and
        // the save (deleteEnhanceRecord) deletes it again, in a race with that insert.

        assertEquals(R.id.fenneTraShareFragment, nav.getCurrentDestination().getId());
        activity.findViewById(R.id.clRow1).performClick();
        run(1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, new HashSet<>(streams).size());
        assertTrue(streams.get(0).toString().startsWith("content://"));

        // With WhatsApp on the phone, its row sends the same files to WhatsApp alone.
        assertTrue(activity.findViewById(R.id.clTopApp).isShown());
        assertEquals("Share to WhatsApp", ((TextView) activity.findViewById(R.id.tvTopApp)).getText().toString());
        activity.findViewById(R.id.clTopApp).performClick();
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(streams, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }
}
