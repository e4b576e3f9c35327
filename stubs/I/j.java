// Stand-in for the shrunk name of androidx.core.content.res.ResourcesCompat (core):
// a(resources, id, theme) = getDrawable.
package I;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public final class j {
    private j() {
    }

    public static Drawable a(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, id, theme);
    }
}
