/*
 * Stand-in for ML Kit's FaceDetectorOptions (com.google.mlkit:face-detection), which is not served
 * here. The app builds the default options only.
 */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    private FaceDetectorOptions() {
    }

    public static class Builder {
        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
