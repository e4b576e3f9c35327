package com.gardevex.aiphotoenhancer;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher does: MainActivity in Robolectric, with the main looper run until
 * the screen settles (at most start.seconds of app time, 30 by default: the destination is no longer
 * the splash and has stayed the same for two seconds). It saves the window as target/start.png and
 * prints the current navigation destination. Run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * (it is not a test: its name does not match the test patterns).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        int maxSeconds = Integer.getInteger("start.seconds", 30);
        // As on a device: frames each 16 ms of the main looper's clock draw the window (animations run).
        Host.setUp();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);

        NavDestination last = navController.getCurrentDestination();
        int stable = 0;
        for (int second = 0; second < maxSeconds; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            NavDestination now = navController.getCurrentDestination();
            stable = now == last ? stable + 1 : 0;
            last = now;
            if (now != null && now.getId() != R.id.splash_frag && stable >= 2) break;
        }
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        NavDestination destination = navController.getCurrentDestination();
        String idName = destination == null ? "none" : activity.getResources().getResourceEntryName(destination.getId());
        System.out.println("START destination: " + (destination == null ? "none" : destination.getLabel())
                + " (R.id." + idName + ")");
        System.out.println("START screenshot: " + png.getAbsolutePath());
    }
}
