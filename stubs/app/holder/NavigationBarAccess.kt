// Thin accessor under the shrunk name e of material's NavigationBarView selected-item listener,
// which the served library keeps private: read by reflection for the merged menu callback.
package app.holder

import com.google.android.material.navigation.NavigationBarView

internal val NavigationBarView.e: NavigationBarView.OnItemSelectedListener?
    get() = NavigationBarView::class.java.getDeclaredField("selectedListener")
        .apply { isAccessible = true }
        .get(this) as NavigationBarView.OnItemSelectedListener?
