// Stand-in for the shrunk name of androidx.fragment.app.FragmentManager.
package androidx.fragment.app

typealias b0 = FragmentManager
