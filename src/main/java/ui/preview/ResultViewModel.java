package ui.preview;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;

import watermark.WatermarkRepository;

/**
 * Keeps a bitmap, a WatermarkRepository, and a ready flag that starts true.
 */
public final class ResultViewModel extends ViewModel {
    public Bitmap bitmap;
    public final WatermarkRepository guard = new WatermarkRepository();
    public boolean ready = true;
}
