// Stand-in for the shrunk holder of ViewBindings.findChildViewById (viewbinding): g(id, view)
// finds the view among the root's children.
package N8

import android.view.View
import android.view.ViewGroup

object o_2 {
    @JvmStatic
    fun g(id: Int, rootView: View): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }
}
