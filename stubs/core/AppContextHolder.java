// Stand-in for Firebase's app object (FirebaseApp, not served) as the performance SDK's preferences
// reach it: the default instance, its liveness check and its application context. Nothing in this
// app initialises Firebase, so getInstance throws as the real one does before initialisation.
package core;

import android.content.Context;

public final class AppContextHolder {
    private static AppContextHolder instance;

    public final Context context;

    private AppContextHolder(Context context) {
        this.context = context;
    }

    public static AppContextHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public void ensureAvailable() {
    }
}
