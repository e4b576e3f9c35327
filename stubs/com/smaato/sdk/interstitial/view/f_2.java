// Stand-in for a Facebook SDK view-indexing timer task merged by the shrinker under this Smaato name
// (not served): the repeating task the indexing manager schedules; it has nothing to index here.
package com.smaato.sdk.interstitial.view;

import java.util.TimerTask;

public class f_2 extends TimerTask {
    @Override
    public void run() {}
}
