package com.google.android.gles_jni;

/**
 * Stand-in for the device's EGL driver, which this host (a JVM under Robolectric) lacks: as on a
 * device without a GPU, it offers no EGL10, so the image cropper falls back to its default
 * texture size. Found on the test class path before android-all's native one.
 */
public class EGLImpl implements javax.microedition.khronos.egl.EGL {
}
