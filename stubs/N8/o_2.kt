// Stand-in for the shrunk holder of ViewBindings.findChildViewById (viewbinding): g(id, view)
// finds the view among the root's children. The same merged holder has kotlinx.serialization's
// buildSerialDescriptor as c (DispatchLambda times 2).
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

    @JvmStatic
    fun c(serialName: String, kind: I9.l_2, typeParameters: Array<I9.g_2>, builderAction: (I9.a_2) -> Unit): I9.g_2 {
        val builder = I9.a_2(serialName)
        builderAction(builder)
        return I9.h_2(serialName, builder.elementNames.toTypedArray(), builder.elementDescriptors.toTypedArray())
    }
}
