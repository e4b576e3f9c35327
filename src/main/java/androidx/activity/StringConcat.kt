package androidx.activity

/** The shrinker's outlined string join that the offer screens' purchase events are named with. */
object StringConcat {
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
