package app.views

import android.view.View

/** The view lookup under the name the 50 % offer's binding factory calls it: views.ViewFinder's. */
object ViewLookup {
    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = views.ViewFinder.findChildView(id, rootView)
}
