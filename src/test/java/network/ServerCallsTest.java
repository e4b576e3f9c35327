package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.apilog.LoggingViewModel;
import app.bitmap.ApiResponseCache;
import app.config.AppConfig;
import app.enhancer.upscale.ImageViewModel;
import app.storage.EnhanceApi;
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import javax.imageio.ImageIO;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.StandInServer;

/** The enhance flow's upload and upscale, and a failed call's log, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerCallsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The server is started before its root is copied into the three base URLs, so every call
        // made below reaches it.
        String root = StandInServer.start();
        // As the remote-config defaults set them
        AppConfig.baseUrl = root;
        AppConfig.storageBaseUrl = root;
        AppConfig.loggingBaseUrl = root;
    }

    @Test
    public void uploadedImageComesBackTwiceTheSize() throws Exception {
        File file = new File(app.getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", file);

        AtomicReference<String> stored = new AtomicReference<>();
        EnhanceApi.INSTANCE.enhanceImageHD(file, "t",
                (m, c) -> { throw new AssertionError(m + " " + c); },
                m -> Unit.INSTANCE,
                (url, path) -> { stored.set(path); return Unit.INSTANCE; });
        // Checked at once, with no wait: the success callback has already set the path by the time
        // enhanceImageHD returns.
        assertNotNull(stored.get());

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<UpscaledImage> result = new AtomicReference<>();
        // All three callbacks count the latch down, so a failure also ends the wait; result then
        // stays null and the read below throws instead of comparing sizes.
        new ImageViewModel(app).upscale("key", "t", app.getPackageName(), AppConfig.INSTANCE.getBASE_URI() + stored.get(), "0",
                image -> { result.set(image); done.countDown(); return Unit.INSTANCE; },
                (m, c) -> { done.countDown(); return Unit.INSTANCE; },
                m -> { done.countDown(); return Unit.INSTANCE; });
        assertTrue(await(done));

        // The server answers with a path relative to BASE_URI, fetched here with plain ImageIO
        // outside Android.
        BufferedImage image = ImageIO.read(new URL(AppConfig.INSTANCE.getBASE_URI() + result.get().getData()));
        // 60x40 is twice the 30x20 upload in each dimension.
        assertEquals(60, image.getWidth());
        assertEquals(40, image.getHeight());
    }

    @Test
    public void failedCallReachesTheFailureLog() throws Exception {
        CountDownLatch failed = new CountDownLatch(1);
        AtomicReference<String> code = new AtomicReference<>();
        new ImageViewModel(app).upscale("key", "t", app.getPackageName(), AppConfig.INSTANCE.getBASE_URI() + "files/missing.png", "0",
                image -> Unit.INSTANCE,
                (m, c) -> { code.set(c); failed.countDown(); return Unit.INSTANCE; },
                m -> Unit.INSTANCE);
        assertTrue(await(failed));
        assertEquals("404", code.get());

        // As the error handlers do: the last response goes with the log, then is cleared
        String response = ApiResponseCache.lastResponse != null ? ApiResponseCache.lastResponse : "{\"null\":\"null\"}";
        ApiResponseCache.lastResponse = null;
        CountDownLatch logged = new CountDownLatch(1);
        new LoggingViewModel(app).postApiFailLog("{}", response, code.get(), "1", "2", AppConfig.INSTANCE.getEnhanceLogId(),
                app.getPackageName(), "POST", "log-key",
                r -> { logged.countDown(); return Unit.INSTANCE; },
                e -> { logged.countDown(); return Unit.INSTANCE; });
        assertTrue(await(logged));

        // The last entry in the server's log list is the record checked for the status and the
        // "image not found" body.
        Map<String, String> record = StandInServer.logs().get(StandInServer.logs().size() - 1);
        assertEquals("404", record.get("status_code"));
        assertTrue(record.get("response").contains("image not found"));
    }

    /** Retrofit calls back on the main thread, as on Android: the looper runs while a call is awaited. */
    private static boolean await(CountDownLatch latch) throws InterruptedException {
        // Each round runs the queued main-thread work, then waits up to 50 ms; 400 rounds give up
        // after about 20 s.
        for (int i = 0; i < 400 && latch.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            latch.await(50, TimeUnit.MILLISECONDS);
        }
        return latch.getCount() == 0;
    }
}
