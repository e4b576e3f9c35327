/*
 * A media scanner completion callback that receives the scanned path and its Uri, and keeps a mode
 * that the callback reads.
 */
package app.talnedor;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final int mode;

    public ScanCompletedListener(int mode) {
        this.mode = mode;
    }

    private final void handleScanResult(Uri uri, String str) {

    }

    // Scan results are not used.
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int mode = this.mode;
    }

}
