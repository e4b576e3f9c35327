package com.gardevex.aiphotoenhancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.viewpager.widget.ViewPager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB;
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation;
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation;
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import app.syvefen.SavedCreationsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A creation the enhance job saved is listed in the Saved screen's Enhance tab, opens on tap,
 * shares its file and is deleted from its own table only; a colorized one opens from its own tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedCreationsTest {
    // Taps closer than 600 ms to the last one are dropped (one debounce clock for the whole app).
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private static void onIo(Runnable work) throws Exception {
        Executors.newSingleThreadExecutor().submit(work).get();
    }

    private AIEnhancerDB db;
    private MainActivity activity;
    private NavController nav;

    /** One creation of each of the two kinds, on the same file; then the Saved screen from home. */
    private void openSaved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File image = new File(context.getFilesDir(), "enhanced.jpeg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        String path = image.getAbsolutePath();
        db = AIEnhancerDB.getDatabase(context);
        onIo(() -> {
            db.enhanceCreationDao().insert(new EnhanceCreation(41L, path, path, null, 1, true, false, path, null, false));
            db.colorizeCreationDao().insert(new ColorizeCreation(41L, path, path, null, null, 1, false, false, false, null, null, null, false));
        });

        MainActivity.launchTimestamp = 0L; // a static left over from an earlier test in this JVM
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        for (int i = 0; i < 30 && nav.getCurrentDestination().getId() == R.id.splash_frag; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        activity.findViewById(R.id.nav_saved_images).performClick();
        idle();
        assertEquals(R.id.savedFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void aColorizedCreationOpensFromItsTab() throws Exception {
        openSaved();
        ViewPager pager = activity.findViewById(R.id.savedViewPager);
        pager.setCurrentItem(1);
        idle();
        Fragment saved = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        Fragment colorizeTab = saved.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SavedCreationsFragment).findFirst().get();
        RecyclerView list = ((SavedCreationsFragment) colorizeTab).getBinding().recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(R.id.fragmentSyveFen, nav.getCurrentDestination().getId());
        assertEquals("2", nav.getCurrentBackStackEntry().getArguments().getString("selectedFeature"));
    }

    @Test
    public void enhanceCreationIsListedOpenedSharedAndDeleted() throws Exception {
        openSaved();

        // The Enhance tab (the first page) lists the row.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertNotNull(list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(list.getAdapter().getItemCount() >= 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(R.id.fragmentSyveFen, nav.getCurrentDestination().getId());

        // Share sends the shown image's file through the FileProvider.
        activity.findViewById(R.id.btnShare).performClick();
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("enhanced.jpeg"));

        // Delete asks first; confirming removes the row from the enhance table only.
        activity.findViewById(R.id.btnDelete).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDelete).performClick();
        idle();
        final int[] left = new int[2];
        onIo(() -> {
            left[0] = db.enhanceCreationDao().isSelected(41L);
            left[1] = db.colorizeCreationDao().getStatus(41L);
        });
        assertEquals(0, left[0]);
        assertEquals(1, left[1]);
    }
}
