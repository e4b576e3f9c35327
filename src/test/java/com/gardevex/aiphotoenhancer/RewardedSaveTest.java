package com.gardevex.aiphotoenhancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.ads2.InterstitialAds;
import app.ads3.RewardedAdManager;
import app.config.AppConfig;
import app.billing.BillingManager;
import app.collections.BillingState;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.premium.PremiumFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A free user's save behind a rewarded ad, as the result screens call it: the screen preloads the
 * ad when it opens; on save the ad (the stand-in's placeholder) is shown, rewards the user and
 * closes, and the save waiting on it goes on, once. The banner shows on home for a free user only,
 * and an interstitial shown on closing the first run's paywall leads home.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedSaveTest {
    @Test
    public void aRewardedAdBeforeASaveEndsInTheSave() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RewardedAdManager.loadRewardedAd(1, activity, "YOUR_AD_UNIT_ID", granted -> Unit.INSTANCE, false);
        shadowOf(Looper.getMainLooper()).idle();

        List<Boolean> saves = new ArrayList<>();
        RewardedAdManager.INSTANCE.showRewardedAd(1, activity,
                granted -> { saves.add(granted); return Unit.INSTANCE; },
                dismissed -> Unit.INSTANCE);
        // The ad shows after the manager's 1.5 s loading dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(1, saves.size());
        assertTrue(saves.get(0));
    }

    private ViewGroup bannerOnHome(boolean premium) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_data", 0).edit().putInt("APP_RUN_COUNT", 1).putInt("LANGUAGE_SET", 1).commit();
        BillingState.billingClient = null; // a fresh process
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        for (int second = 0; second < 30 && nav.getCurrentDestination().getId() != R.id.homeFragment; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        if (premium) {
            // Test-only, once billing has answered: the user has bought premium; home is shown again.
            BillingManager.INSTANCE.setPremium(true);
            BillingManager.INSTANCE.getPremiumState().setValue(true);
            BottomNavigationView bar = activity.findViewById(R.id.bottomNav);
            bar.setSelectedItemId(R.id.nav_settings);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            bar.setSelectedItemId(R.id.nav_home);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
        return activity.findViewById(R.id.adViewContainer);
    }

    @Test
    public void aFreeUserSeesTheBannerOnHome() {
        ViewGroup banner = bannerOnHome(false);
        // Billing has answered that the user is free.
        assertEquals(false, BillingManager.INSTANCE.getPremiumState().getValue());
        // The banner container shows the ad network's banner (a placeholder here).
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildCount() > 0);
    }

    @Test
    public void aPremiumUserSeesNoBanner() {
        ViewGroup banner = bannerOnHome(true);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @After
    public void shippedConfigAgain() {
        AppConfig.flowStrategy = 2;
        AppConfig.splashAdType = false;
    }

    @Test
    public void anInterstitialAfterTheFirstRunPaywallsCloseLeadsHome() {
        BillingState.billingClient = null; // a fresh process
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As remote config may set it: the paywall on the first runs (flow strategy 1), interstitials on.
        AppConfig.flowStrategy = 1;
        AppConfig.splashAdType = true;
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        for (int second = 0; second < 30 && nav.getCurrentDestination().getId() == R.id.splash_frag; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(R.id.premiumFragment, nav.getCurrentDestination().getId());
        // No banner on the paywall; the interstitial the splash asked for (none was ready) has loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.adViewContainer).getVisibility());
        assertTrue(InterstitialAds.Companion.getInterstitialAd().isReady());

        PremiumFragment paywall = (PremiumFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager().getPrimaryNavigationFragment();
        paywall.getBinding().ivCancel.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The interstitial was shown, and its close led home, where the banner shows.
        assertNotEquals(0L, InterstitialAds.Companion.getLastAdTimestamp());
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewContainer).getVisibility());
    }
}
