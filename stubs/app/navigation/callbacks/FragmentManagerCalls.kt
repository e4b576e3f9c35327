// Stand-in for the shrunk internals of androidx.fragment.app.FragmentManager's own back callback
// (fragment), which BackPressHandler kind 4 inlines: x = execPendingActions, h.a = whether its back
// callback is enabled (a back stack to pop), O = popBackStackImmediate, g.c = the host dispatcher's
// onBackPressed.
package app.navigation.callbacks

import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.FragmentManager

fun FragmentManager.x(allowStateLoss: Boolean): Boolean = executePendingTransactions()

class FragmentBackCallbackState(val a: Boolean)

val FragmentManager.h: FragmentBackCallbackState
    get() = FragmentBackCallbackState(backStackEntryCount > 0)

fun FragmentManager.O(): Boolean = popBackStackImmediate()

/** The dispatcher the fragment manager was attached to (its host activity's). */
val FragmentManager.g: OnBackPressedDispatcher
    get() = FragmentManager::class.java.getDeclaredField("mOnBackPressedDispatcher")
        .apply { isAccessible = true }.get(this) as OnBackPressedDispatcher

fun OnBackPressedDispatcher.c() = onBackPressed()
