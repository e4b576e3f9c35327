package app.ui.views

import android.view.View

/**
 * views.ViewFinder under the name the rate-us dialog calls: a child of the root with the id.
 */
object ViewFinder {
    @JvmStatic
    fun find(id: Int, rootView: View): View? = views.ViewFinder.findChildView(id, rootView)
}
