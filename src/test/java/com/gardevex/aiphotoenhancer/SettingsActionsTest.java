/*
 * Opens the settings screen of a freshly launched MainActivity and checks two of its actions: the
 * theme dialog and the feedback form. openSettings clears static state left by earlier tests,
 * launches, waits out the splash, taps the settings tab and checks that the free-user row is
 * shown. Each test then taps a row, idles, and reads the result from preferences,
 * AppCompatDelegate or the next activity Robolectric recorded as started. The default night mode
 * is process-wide, so restoreNightMode puts it back after each test.
 */
package com.gardevex.aiphotoenhancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.collections.BillingState;
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings' theme dialog stores the chosen mode and switches the app to it; feedback sends the
 * typed name and message by e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActionsTest {
    @After
    public void restoreNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static void idle() {
        // One second of looper time lets navigation and dialog posts run; idleFor advances the
        // clock without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static MainActivity openSettings() {
        // A fresh process: no billing client yet, and the debounce time of an earlier test's clicks
        // (static) is not kept.
        BillingState.billingClient = null;
        MainActivity.launchTimestamp = 0L;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        // At most 30 one-second steps, ending as soon as the splash has left.
        for (int i = 0; i < 30 && nav.getCurrentDestination().getId() == R.id.splash_frag; i++) {
            idle();
        }
        activity.findViewById(R.id.nav_settings).performClick();
        idle();
        assertEquals(R.id.settingsFragment, nav.getCurrentDestination().getId());
        // Billing has answered that the user is free: the "More apps" row shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appComponentFlareKangaroo).getVisibility());
        return activity;
    }

    @Test
    public void themeDialogStoresDarkAndSwitchesTheNightMode() {
        MainActivity activity = openSettings();
        // appComponentCaliberCacti is the row that opens the theme dialog.
        activity.findViewById(R.id.appComponentCaliberCacti).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two choices in a row: the later one, country2, must be the one stored and applied, so an
        // earlier choice is replaced rather than kept.
        dialog.findViewById(R.id.theme_dialog_country0).performClick();
        dialog.findViewById(R.id.theme_dialog_country2).performClick();
        idle();
        // Stored theme value 2 goes with MODE_NIGHT_YES, as the two asserts together require.
        assertEquals(2, activity.getSharedPreferences("app_data", 0).getInt("theme", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void feedbackSendsTheTypedTextByMail() {
        MainActivity activity = openSettings();
        activity.findViewById(R.id.appComponentCrackleFinch).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.etName)).setText("Ann");
        ((EditText) activity.findViewById(R.id.etMessage)).setText("Saving is slow");
        activity.findViewById(R.id.btnSubmit).performClick();
        // The submit click starts the mail intent at once, so no idle is needed before reading it;
        // the body begins with the name, then the message, each followed by a newline.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ann\nSaving is slow\n"));
    }
}
