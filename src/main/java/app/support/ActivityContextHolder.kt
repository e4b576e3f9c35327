package app.support

import com.gardevex.aiphotoenhancer.ui.activities.MainActivity

// The id only tells the construction variants apart; each keeps just the activity.
class ActivityContextHolder (val activity: MainActivity, id: Int)
