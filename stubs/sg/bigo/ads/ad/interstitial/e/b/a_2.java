// Stand-in for a BIGO Ads SDK internal (shrunk name): the LinearLayout that CommonUtils.addSpaceView adds a
// spacer to.
package sg.bigo.ads.ad.interstitial.e.b;

import android.content.Context;
import android.widget.LinearLayout;

public class a_2 extends LinearLayout {
    public a_2(Context context) {
        super(context);
    }
}
