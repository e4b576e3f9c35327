package app.views

import android.view.View

/** The view lookup under the name the paywalls and BaseFragment call it: views.ViewFinder's. */
object ViewFinder {
    @JvmStatic
    fun findView(id: Int, rootView: View): View? = views.ViewFinder.findChildView(id, rootView)
}
