/*
 * Process-wide SharedPreferences writer. getInstance lazily builds one AsyncPrefs with a
 * single-thread executor, loadPrefsAsync queues a task on that executor for a given context, and
 * each put method writes through the volatile prefs field with apply(). A put made while prefs is
 * still null asks for a load using getAppContext. It writes only if prefs has become non-null by
 * the re-check; otherwise the value is dropped and not retried.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import peldero.SdkCallbackRunnable;
import core.AppContextHolder;
import common.AppLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncPrefs {

    public static final AppLogger logger;
    public static AsyncPrefs instance;
    public final ExecutorService executor;

    public volatile SharedPreferences prefs;

    public AsyncPrefs(ExecutorService executorService) {
        this.executor = executorService;
    }

    /**
     * The first AsyncPrefs.getInstance-style call to AppContextHolder.getInstance is only a probe:
     * an IllegalStateException there means no holder is available, so null is returned.
     */
    public static Context getAppContext() {
        try {
            AppContextHolder.getInstance();
        } catch (IllegalStateException e10) {
            return null;
        }
        AppContextHolder holder = AppContextHolder.getInstance();
        holder.ensureAvailable();
        return holder.context;
    }


    static {
        logger = AppLogger.getInstance();
    }

    public static synchronized AsyncPrefs getInstance() {
        if (instance == null) {
            instance = new AsyncPrefs(
                    Executors.newSingleThreadExecutor()
            );
        }
        return instance;
    }

    public final synchronized void loadPrefsAsync(Context context) {
        // Returns without queuing when prefs is already set or context is null. Each call made
        // while prefs is still null queues one more task, and the single executor runs those tasks
        // one at a time.
        if (!(this.prefs == null) || !(context != null)) {
            return;
        }
        this.executor.execute(new SdkCallbackRunnable(26, this, context));
    }

    /**
     * The value comes first and the key second here, the reverse of the other put methods.
     */
    public final void putLong(long j10, String str) {
        if (this.prefs == null) {
            loadPrefsAsync(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        // apply() updates the in-memory map at once and writes to disk in the background, with no
        // result reported.
        this.prefs.edit().putLong(str, j10).apply();
    }

    /**
     * Readers must decode the stored long with Double.longBitsToDouble under the same key.
     * Example: 1.0 is stored as 4607182418800017408.
     */
    public final void putDouble(String str, double d) {
        if (this.prefs == null) {
            loadPrefsAsync(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        // Doubles are stored as their raw long bits
        this.prefs.edit().putLong(str, Double.doubleToRawLongBits(d)).apply();
    }

    public final void putString(String str, String str2) {
        if (this.prefs == null) {
            loadPrefsAsync(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        // A null value removes the key instead of storing null.
        if (str2 == null) {
            this.prefs.edit().remove(str).apply();
            return;
        } else {
            this.prefs.edit().putString(str, str2).apply();
            return;
        }
    }

    public final void putBoolean(String str, boolean z) {
        if (this.prefs == null) {
            loadPrefsAsync(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        this.prefs.edit().putBoolean(str, z).apply();
    }
}
