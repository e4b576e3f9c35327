package com.gardevex.aiphotoenhancer;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Choreographer;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host as a device: what a device does and Robolectric doesn't, never the app's code.
 * <ul>
 * <li>{@link DecodingMedia}, for every run (robolectric.properties' shadows): a picked photo is decoded.</li>
 * <li>{@link PlayStoreReview}, for every run: the Play Store's in-app review answers.</li>
 * <li>{@link #onSetupApplicationState}, for every run (a plugin named in META-INF/services): native graphics
 * on worker threads aborted the JVM now and then ("JniConstants: Class not found: java/nio/ShortBuffer")
 * unless the java.nio buffer classes were loaded on the main thread first.</li>
 * <li>{@link #setUp}, called by StartApp and the flow tests before they start MainActivity: the public
 * Downloads folder in the external storage root, and the windows drawn each frame.</li>
 * <li>{@link #installWhatsApp}, for the tests of a phone with WhatsApp.</li>
 * </ul>
 */
public class Host implements TestEnvironmentLifecyclePlugin {
    private static Bitmap frame;

    @Override
    public void onSetupApplicationState() {
        for (String buffer : new String[] {"", "Byte", "Char", "Short", "Int", "Long", "Float", "Double"}) {
            try {
                Class.forName("java.nio." + buffer + "Buffer", true, Thread.currentThread().getContextClassLoader());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * As on a device, the public Downloads folder lies in the external storage root (the FileProvider's
     * external-path), and each frame (16 ms of the main looper's clock) draws the windows, so that view
     * animations (the navigation's fades) run to their end.
     */
    public static void setUp() {
        // A fresh process: the FileProvider's roots of an earlier test's (other) data folders are not kept.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                    if (!window.isAttachedToWindow() || window.getWidth() == 0 || window.getHeight() == 0) continue;
                    if (frame == null || frame.getWidth() < window.getWidth() || frame.getHeight() < window.getHeight()) {
                        frame = Bitmap.createBitmap(Math.max(window.getWidth(), frame == null ? 0 : frame.getWidth()),
                                Math.max(window.getHeight(), frame == null ? 0 : frame.getHeight()), Bitmap.Config.ARGB_8888);
                    }
                    // As ViewRootImpl does before it draws: animations take their time from here.
                    ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime",
                            frameTimeNanos / 1_000_000);
                    window.draw(new Canvas(frame));
                }
                Choreographer.getInstance().postFrameCallback(this);
            }
        });
    }

    /** WhatsApp installed: an activity of com.whatsapp takes an image share (ACTION_SEND image/*). */
    public static void installWhatsApp() throws Exception {
        ComponentName share = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        packages.addIntentFilterForActivity(share, filter);
    }

    /** MediaStore.Images.Media.getBitmap as the platform has it; Robolectric's gives a blank 100x100 bitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream input = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(input);
            }
        }
    }

    /** The Play Store's review service, which this host lacks: the review library's fake manager answers as the store does. */
    @Implements(ReviewManagerFactory.class)
    public static class PlayStoreReview {
        @Implementation
        protected static ReviewManager create(Context context) {
            return new FakeReviewManager(context);
        }
    }
}
