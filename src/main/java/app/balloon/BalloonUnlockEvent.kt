package app.balloon

import androidx.lifecycle.F_2
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import java.util.WeakHashMap

/*
 * The activity's unlock event as the rewarded save buttons (BalloonClickListener kinds 18 and else)
 * set it when a premium user saves at once: one live value per activity, false until set.
 */
private val unlockEvents = WeakHashMap<MainActivity, F_2<Boolean>>()

val MainActivity.unlockEvent: F_2<Boolean>
    get() = unlockEvents.getOrPut(this) { F_2(false) }
