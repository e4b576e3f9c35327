/*
 * Stand-in for ML Kit's FaceDetection entry point (com.google.mlkit:face-detection), which is not
 * served here.
 */
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
