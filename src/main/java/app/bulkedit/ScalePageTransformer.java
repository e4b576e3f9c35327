/*
 * Scales pages by offset: the centred page gets 1.0 high and 1.11 wide, and a page one step away
 * gets 0.87 and 0.98.
 */
package app.bulkedit;

import android.view.View;

public final class ScalePageTransformer implements androidx.viewpager2.widget.ViewPager2.PageTransformer {
    @Override
    public final void transformPage(View page, float pageOffset) {
        float abs = (1 - Math.abs(pageOffset)) * 0.13f;
        page.setScaleY(0.87f + abs);
        page.setScaleX(0.98f + abs);
    }
}
