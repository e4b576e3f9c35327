package ui.preview;

import android.graphics.Bitmap;

import androidx.lifecycle.d0;

import common.AdManager;

/**
 * Holds one bitmap and an AdManager built with 1; ready starts true.
 */
public final class ResultViewModel extends d0 {
    public Bitmap bitmap;
    public final AdManager guard = new AdManager(1);
    public boolean ready = true;
}
