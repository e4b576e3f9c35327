/*
 * Drives MainActivity in Robolectric from a returning user's home screen into the paywall, and
 * checks the price shown and whether premium and the 3x feature unlock. launchHome seeds the
 * app_data preferences and clears the static billing client before launch. launch then builds the
 * activity and runs the main looper second by second until navigation leaves the splash. Each test
 * reads the screen through the nav host's primary navigation fragment. BillingManager is a
 * singleton shared by all tests, so freeAgain resets both of its premium values after each one.
 */
package com.gardevex.aiphotoenhancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.billing.BillingManager;
import app.collections.BillingState;
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The paywall home opens for a free user (flow strategy 2 of the shipped defaults: the V2 paywall)
 * shows the weekly plan's price from the store; a purchase there ends unpaid (the stand-in store
 * cancels it), so premium and 3x stay locked. With premium set by the test, the paywall closes
 * itself and 3x is open. (Pending until MainActivity is in the build.)
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumPaywallTest {
    /**
     * Set by launch; the recreation test replaces activity and navController with those of the new
     * instance, since the old activity is destroyed.
     */
    private NavController navController;
    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    private void launch() {
        // With the choreographer paused and a 16 ms frame delay, frames are drawn only as the
        // looper clock advances, so idleFor drives animations and posted work as a device would.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        navController = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        // Waits at most 30 seconds of looper time for the splash to hand over; idleFor advances
        // the clock without real waiting. If the splash never leaves, the loop just ends and the
        // callers' asserts fail.
        for (int second = 0; second < 30 && navController.getCurrentDestination().getId() == R.id.splash_frag; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** A returning user (the first run's language step taken) starts a fresh process, which lands on home. */
    private void launchHome() {
        // commit writes synchronously, so the values are in place before the activity reads them
        // on create.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_data", 0).edit()
                .putInt("APP_RUN_COUNT", 1).putInt("LANGUAGE_SET", 1).commit();
        // The billing client is a static that outlives each test in the JVM; nulling it makes this
        // launch connect again.
        BillingState.billingClient = null;
        launch();
    }

    private void openPaywallFromHome() {
        launchHome();
        assertEquals(R.id.homeFragment, navController.getCurrentDestination().getId());
        Fragment home = shown();
        ((HomeFragment) home).navigateToPremium(R.id.homeFragment, "home");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private Fragment shown() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        // The nav host's primary navigation fragment is the destination currently on screen, so
        // its view holds the ids the tests look up.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static boolean threeXUnlocked() {
        // Unlocked only when the isPremium flag and the observable premiumState are both true;
        // Boolean.TRUE.equals also treats a null LiveData value as locked.
        return BillingManager.INSTANCE.isPremium() && Boolean.TRUE.equals(BillingManager.INSTANCE.getPremiumState().getValue());
    }

    /**
     * Resets premium in both places so a test that sets it cannot leak into the next one.
     */
    @After
    public void freeAgain() {
        BillingManager.INSTANCE.setPremium(false);
        BillingManager.INSTANCE.getPremiumState().setValue(false);
    }

    @Test
    public void aPurchaseOnThePaywallEndsUnpaidAnd3xStaysLocked() {
        openPaywallFromHome();
        assertEquals(R.id.premiumFragmentS1, navController.getCurrentDestination().getId());
        TextView price = shown().requireView().findViewById(R.id.priceLabel);
        // The price label is filled from the store's product details, so the check also shows
        // those details arrived.
        assertTrue(price.getText().toString().contains("$4.99"));

        shown().requireView().findViewById(R.id.purchaseButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The purchase answer does not pay, so navigation stays on the paywall instead of closing
        // it.
        assertEquals(R.id.premiumFragmentS1, navController.getCurrentDestination().getId());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_data", 0);
        // The premium_user flag stays false, or absent, which the default reads as false.
        assertFalse(prefs.getBoolean("premium_user", false));
        assertFalse(threeXUnlocked());

        // Closing the paywall goes back home.
        shown().requireView().findViewById(R.id.cancelIV).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(R.id.homeFragment, navController.getCurrentDestination().getId());
    }

    @Test
    public void withPremiumSetByTheTestThePaywallClosesAnd3xIsOpen() {
        launchHome();
        // Test-only: the user is premium, as a paid purchase would record it.
        BillingManager.INSTANCE.setPremium(true);
        BillingManager.INSTANCE.getPremiumState().setValue(true);
        ((HomeFragment) shown()).navigateToPremium(R.id.homeFragment, "home");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // A premium user is not left on the paywall, whether navigation never reaches it or it
        // pops itself within the two idle seconds; assertNotEquals covers both cases.
        assertNotEquals(R.id.premiumFragmentS1, navController.getCurrentDestination().getId());
        assertTrue(threeXUnlocked());
    }

    @Test
    public void afterTheActivityIsRecreatedThePaywallShowsThePriceAndBuyStartsThePurchase() {
        launchHome();
        // The phone is turned: MainActivity is recreated in the same process.
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change destroys and recreates the activity, so the activity and its
        // NavController are fetched again below.
        controller.configurationChange(turned);
        activity = controller.get();
        navController = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // launchTimestamp is a static clock used to drop taps that come too soon after the last
        // one; zeroing it keeps the settings tap from being dropped.
        MainActivity.launchTimestamp = 0L;
        activity.findViewById(R.id.nav_settings).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This settings row leads to the same paywall destination as the home entry.
        activity.findViewById(R.id.settingsBgPremium).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.id.premiumFragmentS1, navController.getCurrentDestination().getId());
        TextView price = shown().requireView().findViewById(R.id.priceLabel);
        assertTrue(price.getText().toString().contains("$4.99"));

        // The store's answer to the purchase reaches the app's purchases callback.
        @SuppressWarnings("unchecked")
        Function1<Object, Unit> app = (Function1<Object, Unit>) BillingState.purchaseCallback;
        List<Object> answers = new ArrayList<>();
        // Wraps the app's callback so each store answer is recorded and still passed on, leaving
        // the app's handling unchanged.
        BillingState.purchaseCallback = (Function1<Object, Unit>) purchases -> {
            answers.add(purchases);
            return app.invoke(purchases);
        };
        shown().requireView().findViewById(R.id.purchaseButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Exactly one answer shows that Buy reached the store once after recreation; the answer
        // still leaves 3x locked.
        assertEquals(1, answers.size());
        assertFalse(threeXUnlocked());
    }
}
