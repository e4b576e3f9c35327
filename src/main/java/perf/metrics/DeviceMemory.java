/*
 * Captures the process Runtime and a one-time snapshot of system memory from the ActivityManager
 * when constructed; nothing here refreshes memoryInfo later.
 */
package perf.metrics;

import android.app.ActivityManager;
import android.content.Context;

import common.AppLogger;

public final class DeviceMemory {

    public final ActivityManager activityManager;
    public final Context context;
    public final Runtime runtime;
    public final ActivityManager.MemoryInfo memoryInfo;

    static {
        // Touching the logger singleton makes sure it is set up once this class loads.
        AppLogger.getInstance();
    }

    public DeviceMemory(Context context) {
        this.runtime = Runtime.getRuntime();
        this.context = context;
        ActivityManager activityManager;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.activityManager = activityManager;
        this.memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place, so memoryInfo holds the values read at
        // construction.
        activityManager.getMemoryInfo(memoryInfo);
    }
}
