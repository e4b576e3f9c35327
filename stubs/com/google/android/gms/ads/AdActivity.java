// Stand-in for AdMob's AdActivity: the activity that shows full-screen AdMob ads (the app only tests for it).
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
