/*
 * No-argument callbacks that do nothing: every kind returns Unit, and the companion holds one
 * shared instance for each of kinds 0 to 3.
 */
package ui.preview

import kotlin.jvm.internal.Lambda

class UnitNoOpAction(arity: Int, private val kind: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke(): Unit = when (kind) {
        0 -> Unit
        1 -> Unit
        2 -> Unit
        else -> Unit
    }

    companion object {
        val noOpFirst = UnitNoOpAction(0, 0)
        val noOpSecond = UnitNoOpAction(0, 1)
        val noOpThird = UnitNoOpAction(0, 2)
        val noOpFourth = UnitNoOpAction(0, 3)
    }
}
