/*
 * Walks MainActivity from launch past the splash to Settings and its language screen, picks
 * French, and checks that it is saved under "pd" in "app_data", that home is shown, and that a
 * second MainActivity starts with French as its locale. The JVM's default locale is captured when
 * the test instance is built and put back after the test, so a locale set during the run does not
 * reach later tests.
 */
package com.gardevex.aiphotoenhancer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.aiphotoenhancer.models.Language;
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import languagedata.Languages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A language chosen from Settings is saved and is the locale of the next MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageChangeTest {
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    /**
     * Runs every main-looper task due within the next second of its clock, enough for one
     * navigation step here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void languageChosenInSettingsIsTheLocaleOfTheNextMainActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        // Gives the splash up to 30 seconds of looper time, stopping as soon as the destination is
        // no longer the splash.
        for (int i = 0; i < 30 && nav.getCurrentDestination().getId() == R.id.splash_frag; i++) {
            idle();
        }
        activity.findViewById(R.id.nav_settings).performClick();
        idle();
        assertEquals(R.id.settingsFragment, nav.getCurrentDestination().getId());

        // The Language row of the settings
        activity.findViewById(R.id.appComponentDividendEmperor).performClick();
        idle();
        assertEquals(R.id.languageFragment, nav.getCurrentDestination().getId());

        // The current language (English) has its own row; the list holds the others.
        List<Language> others = new ArrayList<>();
        for (Language language : Languages.getLanguages()) {
            if (!language.getLanguageCode().equals("en")) others.add(language);
        }
        // The index in others is taken as the adapter position, since the list holds the languages
        // other than English in the same order.
        int french = -1;
        for (int i = 0; i < others.size(); i++) {
            if (others.get(i).getLanguageCode().equals("fr")) french = i;
        }
        RecyclerView list = activity.findViewById(R.id.langList);
        // Measuring and laying out at 1000x4000 makes the RecyclerView bind rows down to French's
        // position; without a layout it has no view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(french).itemView.performClick();
        idle();

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_data", 0);
        assertEquals("fr", prefs.getString("pd", null));
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());

        // The next launch
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first locale of the new activity's resource configuration is the one it shows.
        assertEquals("fr", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
