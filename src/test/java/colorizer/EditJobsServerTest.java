package colorizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import app.config.AppConfig;
import app.enhancer2.EnhancerViewModel;
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB;
import com.gardevex.aiphotoenhancer.retrofit.colorizer.model.ColorizedImage;
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.StandInServer;
import util.SaveToGalleryKt;

/** The edit screen's server calls as the screen makes them, and the colorize result's save and its free-use counter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditJobsServerTest {
    private Application app;
    private File photo;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String root = StandInServer.start();
        AppConfig.baseUrl = root;
        AppConfig.storageBaseUrl = root;
        AppConfig.colorizeBaseUrl = root;
        // The 30x20 size sets the enhance test's expectation: a 2x result is 60x40.
        Bitmap gray = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        gray.eraseColor(Color.GRAY);
        photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            gray.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void enhanceUploadsThenComesBackTwiceTheSize() throws Exception {
        AtomicReference<UpscaledImage> result = new AtomicReference<>();
        // Each Kotlin function-typed callback must return Unit.INSTANCE from Java; the failure and
        // cancel callbacks throw, so either path shows up as an error.
        new EnhancerViewModel(app).enhanceImage("enhancer", "enhancer", photo,
                image -> { result.set(image); return Unit.INSTANCE; },
                () -> { throw new AssertionError("enhance failed"); },
                () -> { throw new AssertionError("enhance cancelled"); });
        // The result callback can depend on main-looper tasks, so waitFor idles the looper while
        // it polls.
        waitFor(() -> result.get() != null);
        // The result's data is a path, so it is joined to the image base URL before fetching.
        Bitmap enhanced = fetch(AppConfig.INSTANCE.getImageBaseUrl() + result.get().getData());
        assertEquals(60, enhanced.getWidth());
        assertEquals(40, enhanced.getHeight());
    }

    @Test
    public void colorizeSendsTheImageAndGetsItsColouredCopy() throws Exception {
        AtomicReference<ColorizedImage> result = new AtomicReference<>();
        new ColorizerViewModel().colorizeImage("key", app.getPackageName(), photo, "0", "35", "token t",
                image -> { result.set(image); return Unit.INSTANCE; },
                () -> { throw new AssertionError("colorize failed"); },
                () -> { throw new AssertionError("colorize cancelled"); });
        waitFor(() -> result.get() != null);
        // The colorize result is fetched from ApiConfig's BASE_URL, not the image base URL. The
        // input is grey, with equal channels, so red above blue at (3,3) shows that colour was
        // added.
        int pixel = fetch(network.ApiConfig.INSTANCE.getBASE_URL() + result.get().getData()).getPixel(3, 3);
        assertTrue(Color.red(pixel) > Color.blue(pixel));
    }

    @Test
    public void savesCountFreeColorizesUpToTheLimit() throws Exception {
        Bitmap result = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        int limit = AppConfig.INSTANCE.getMaxColorizeSaveCount();
        // The bound is inclusive, so the loop saves one more time than the limit. With limit 3
        // there are 4 saves; the counter must stop at 3 while 4 saved rows exist.
        for (int i = 0; i <= limit; i++) {
            // runBlocking on the IO dispatcher drives the suspend function by passing it the
            // continuation directly.
            File saved = BuildersKt.runBlocking(Dispatchers.getIO(),
                    (scope, continuation) -> SaveToGalleryKt.saveBitmapToGallery(app, result, null, continuation));
            assertNotNull(saved);
            assertTrue(saved.getParentFile().equals(new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Colorize")));
            Thread.sleep(2);
        }
        SharedPreferences prefs = app.getSharedPreferences("app_data", 0);
        assertEquals(limit, prefs.getInt("COLORIZE_IMAGE_SAVE_COUNT", 0));
        try (Cursor c = AIEnhancerDB.getDatabase(app).getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM ColorizeCreation WHERE isSaved = 1 AND filePath IS NOT NULL")) {
            c.moveToFirst();
            assertEquals(limit + 1, c.getInt(0));
        }
    }

    private static Bitmap fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop makes up to 200 rounds, each advancing the main looper by 50 ms of shadow time
        // and sleeping 20 ms of real time so background threads can finish. If the condition still
        // fails after that, the test ends with "timed out".
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
