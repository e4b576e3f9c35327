package views

import android.view.View
import android.view.ViewGroup

/**
 * Finds a view by id among the children of a root view (not the root itself), as view bindings do.
 */
object ViewFinder {
    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }

    /** findChildView under the name the bindings of the language row and others call. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = findChildView(id, rootView)

    /** findChildView under the name BaseFragment's dialogs call. */
    @JvmStatic
    fun findView(id: Int, rootView: View): View? = findChildView(id, rootView)
}
