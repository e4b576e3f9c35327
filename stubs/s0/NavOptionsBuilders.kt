// Stand-ins for the navigation options builders under their shrunk names, as SwitchCallback kind 15
// fills them: K_2 = NavOptionsBuilder (a = the options builder with enter/exit/pop-enter/pop-exit
// animations f/g/h/i, d = the pop-up-to destination, e = its inclusive flag; build() gives the real
// NavOptions), d_2 = AnimBuilder (a = enter, b = exit), X_2 = PopUpToBuilder (a = inclusive),
// b_2 = the builder lambdas (k = animations, l = pop-up-to options, n = a destination's parent).
package s0

import androidx.navigation.NavOptions

class K_2 {
    @JvmField
    val a = Options()

    @JvmField
    var d = -1

    @JvmField
    var e = false

    class Options {
        @JvmField
        var f = -1

        @JvmField
        var g = -1

        @JvmField
        var h = -1

        @JvmField
        var i = -1
    }

    fun build(): NavOptions = NavOptions.Builder()
        .setEnterAnim(a.f).setExitAnim(a.g).setPopEnterAnim(a.h).setPopExitAnim(a.i)
        .setPopUpTo(d, e)
        .build()
}

class d_2 {
    @JvmField
    var a = -1

    @JvmField
    var b = -1
}

class X_2 {
    @JvmField
    var a = false
}

object b_2 {
    /** The animations are left unset (-1): no animation. */
    @JvmField
    val k: (d_2) -> Unit = {}

    /** The pop-up-to options are left as they are (not inclusive). */
    @JvmField
    val l: (X_2) -> Unit = {}

    @JvmField
    val n: (C_2) -> C_2? = { it.b }
}
