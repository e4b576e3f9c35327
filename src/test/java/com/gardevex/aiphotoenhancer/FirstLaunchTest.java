package com.gardevex.aiphotoenhancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import org.robolectric.RuntimeEnvironment;

import app.collections.BillingState;
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The splash sends a new, non-premium user (flow strategy 2 of the shipped remote-config defaults)
 * to the onboarding tour once its bar has run, and counts the run; Next on each page ends the tour on
 * the paywall, which leads on to the language step and home; the next launch goes home. An image
 * shared into the app opens in the editor, from a cold start or into the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private int launchAndWait() {
        return launchAndWait(new Intent(Intent.ACTION_MAIN));
    }

    private int launchAndWait(Intent intent) {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.splash_frag, navController.getCurrentDestination().getId());
        // The splash moves on once its bar has run; the main looper runs a second at a time.
        for (int second = 0; second < 30 && navController.getCurrentDestination().getId() == R.id.splash_frag; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return navController.getCurrentDestination().getId();
    }

    /** Each test is a fresh process, which has no billing client yet. */
    @Before
    public void freshProcess() {
        BillingState.billingClient = null;
    }

    @Test
    public void theFirstRunGoesThroughTourPaywallAndLanguageToHomeAndTheNextStartGoesHome() {
        assertEquals(R.id.onboardingFeatureScreen1Fragment, launchAndWait());
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("app_data", 0);
        assertEquals(1, prefs.getInt("APP_RUN_COUNT", 0));
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        Fragment animation = shown();
        ViewPager2 pager = animation.requireView().findViewById(R.id.pager);
        for (int page = 0; page < 3; page++) {
            Fragment shown = animation.getChildFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
            shown.requireView().findViewById(R.id.editorLabel3).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(Math.min(page + 1, 2), pager.getCurrentItem());
        }
        // Next on the last page ends the tour on the paywall (flow strategy 2), priced by the store.
        assertEquals(R.id.premiumFragmentS1, nav.getCurrentDestination().getId());
        TextView price = shown().requireView().findViewById(R.id.priceLabel);
        assertTrue(price.getText().toString().contains("$4.99"));
        // Its close leads on, as its "continue with the limited version" does: the language step.
        shown().requireView().findViewById(R.id.cancelIV).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.id.languageFragment, nav.getCurrentDestination().getId());
        // The user picks French (the list holds all but the device's English: Arabic, Chinese, French, ...) and presses Done.
        ((RecyclerView) shown().requireView().findViewById(R.id.langList)).findViewHolderForAdapterPosition(2).itemView.performClick();
        shown().requireView().findViewById(R.id.langBtnDone).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
        assertEquals(1, prefs.getInt("LANGUAGE_SET", 0));
        assertEquals("fr", prefs.getString("pd", null));

        // The next start keeps the run count and goes home.
        assertEquals(R.id.homeFragment, launchAndWait());
        assertEquals(2, prefs.getInt("APP_RUN_COUNT", 0));
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A user who has been through the first run. */
    private static void returningUser() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_data", 0).edit()
                .putInt("APP_RUN_COUNT", 1).putInt("LANGUAGE_SET", 1).commit();
    }

    @Test
    public void anImageSharedIntoAColdStartOpensInTheEditor() throws Exception {
        returningUser();
        File picture = writePicture();
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        launchAndWait(send);
        // Home hands the image on from a background coroutine, back on the main thread.
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        for (int i = 0; i < 100 && nav.getCurrentDestination().getId() != R.id.editImage2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(R.id.editImage2, nav.getCurrentDestination().getId());
        assertEquals(Uri.fromFile(picture), nav.getCurrentBackStackEntry().getArguments().getParcelable("image_obj"));
    }

    private static File writePicture() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    @Test
    public void onHomeTheBottomBarSwitchesScreensAndBackAsksToExit() {
        returningUser();
        assertEquals(R.id.homeFragment, launchAndWait());
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        BottomNavigationView bar = activity.findViewById(R.id.bottomNav);
        int[][] items = {{R.id.nav_saved_images, R.id.savedFragment}, {R.id.nav_settings, R.id.settingsFragment}, {R.id.nav_home, R.id.homeFragment}};
        for (int[] item : items) {
            bar.setSelectedItemId(item[0]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(item[1], nav.getCurrentDestination().getId());
            assertEquals(View.VISIBLE, bar.getVisibility());
        }
        // Back on home asks before leaving: the exit dialog with its tap-to-exit button.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnTapToExit));
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void anImageSharedIntoTheRunningAppOpensInTheEditor() throws Exception {
        returningUser();
        assertEquals(R.id.homeFragment, launchAndWait());
        File picture = writePicture();
        // Another app shares a picture: the single-task MainActivity gets it as a new intent, and
        // home, shown again, takes it into the editor.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        controller.newIntent(send);
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        BottomNavigationView bar = activity.findViewById(R.id.bottomNav);
        bar.setSelectedItemId(R.id.nav_settings);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bar.setSelectedItemId(R.id.nav_home);
        // Home hands the image on from a background coroutine, back on the main thread.
        for (int i = 0; i < 100 && nav.getCurrentDestination().getId() == R.id.homeFragment; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(R.id.editImage2, nav.getCurrentDestination().getId());
        assertEquals(Uri.fromFile(picture), nav.getCurrentBackStackEntry().getArguments().getParcelable("image_obj"));
    }
}
