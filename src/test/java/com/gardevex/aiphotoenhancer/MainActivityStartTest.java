package com.gardevex.aiphotoenhancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.splash.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app starts from its launcher activity on the splash screen, whose progress bar runs. */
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
        // A user who has not bought premium waits through the full 20 s bar.
        assertEquals(20000, progressBar.getMax());
    }
}
