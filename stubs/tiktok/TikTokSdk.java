// Stand-in for the TikTok Business SDK's singleton state (renamed): the fields the inlined start in
// MainActivity sets and reads. The stand-in sends nothing.
package tiktok;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

import core.SdkLogger;
import events.EventManager;

public class TikTokSdk {
    public static TikTokSdk instance;
    public static int logLevel;
    public static SdkLogger logger = new SdkLogger("M8.c", 0);
    public static TikTokConfig config;
    public static AtomicBoolean started = new AtomicBoolean(false);
    public static final AtomicBoolean suspended = new AtomicBoolean(false);
    public static final AtomicBoolean stopped = new AtomicBoolean(false);
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static EventManager eventManager;

    public static Application currentApplication() {
        return config == null ? null : config.application;
    }
}
