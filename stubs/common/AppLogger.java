// Stand-in for Firebase Performance's logger (AndroidLogger, not served): writes to the Android log.
package common;

import android.util.Log;

public class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void error(String message) {
        Log.e("FirebasePerformance", message);
    }
}
