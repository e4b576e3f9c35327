// Stand-in for the Facebook SDK's app-event utility that finds an activity's root view: the root
// of its window's decor view, or null without an activity or window.
package app.view

import android.app.Activity
import android.view.View

object ActivityViewFinder {
    @JvmStatic
    fun findRootView(activity: Activity?): View? = activity?.window?.decorView?.rootView
}
