/*
 * Keeps a bitmap, an EnhanceAdManager built with 2, and a ready flag that starts true.
 */
package ui.preview;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;

import enhancement.EnhanceAdManager;

public final class PreviewViewModel extends ViewModel {
    public Bitmap bitmap;
    public final EnhanceAdManager guard = new EnhanceAdManager(2);
    public boolean ready = true;
}
