package app.view

import android.view.View

/**
 * views.ViewFinder under the package and names the settings and save screens call: a child of the
 * root with the id (the view-binding lookup).
 */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = views.ViewFinder.findChildView(id, rootView)

    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = views.ViewFinder.findChildView(id, rootView)
}
