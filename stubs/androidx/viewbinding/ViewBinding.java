// Stand-in for androidx.viewbinding.ViewBinding (the Android Gradle plugin's view binding runtime, not served):
// the generated bindings inside the cropper and Balloon AARs implement it.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
