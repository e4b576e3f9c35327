package com.gardevex.aiphotoenhancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.billing.BillingManager;
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.splash.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app starts from its launcher activity on the splash screen, whose progress bar runs, and
 * connects billing, which answers that the user is free.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Test
    public void startShowsSplashWithItsProgressBar() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();

        assertTrue(activity.getApplication() instanceof App);
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        assertEquals(R.id.splash_frag, navController.getCurrentDestination().getId());

        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof SplashFragment);
        ProgressBar progressBar = shown.requireView().findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        // Billing had not answered when the splash started, and until it does MainActivity counts
        // the user as premium: the short 2 s bar. It has answered since: the user is free.
        assertEquals(2000, progressBar.getMax());
        assertFalse(BillingManager.INSTANCE.isPremium());
        assertEquals(false, BillingManager.INSTANCE.getPremiumState().getValue());
    }
}
