/*
 * Stand-in for ML Kit's Face (com.google.mlkit:face-detection), which is not served here: one
 * found face and its bounding box.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;

    public Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
