// Stand-in for Smaato's RepeatableActionScheduler: schedules its action's next run; nothing is scheduled here.
package com.smaato.sdk.richmedia.mraid;

public final class RepeatableActionScheduler {
    public void schedule() {
    }
}
