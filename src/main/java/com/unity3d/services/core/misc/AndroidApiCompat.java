/*
 * Collects static one-call wrappers for platform APIs: a high-importance notification channel and
 * its description, a configuration color mode, a bitmap decode color space, an outward canvas
 * clip, transient audio focus requests and an exported receiver registration. Each method passes
 * its arguments straight to the framework and adds no checks or state.
 */
package com.unity3d.services.core.misc;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public abstract class AndroidApiCompat {

    public static NotificationChannel createOfferChannel() {
        // The id "enhancer" is the key any later notification or channel lookup must use. High
        // importance lets notifications on this channel make sound and appear on screen.
        return new NotificationChannel("enhancer", "offer_channel", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setChannelDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("This Channel will be used to show user premium offer");
    }

    public static void setColorMode(Configuration configuration, int i) {
        // Writes the field directly with no validation, so the caller must pass a valid color-mode
        // bit combination.
        configuration.colorMode = i;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace pcs) {
        options.inPreferredColorSpace = pcs;
    }

    public static void clipOutCanvasRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void abandonAudioFocusRequest(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        // The builder starts with transient gain, so a request built from it asks for temporary
        // focus.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public static void doNothing() {
    }

    public static Intent registerExportedReceiver(
            Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach this receiver. The return value
        // is the current sticky intent matching the filter, or null.
        return context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }
}
