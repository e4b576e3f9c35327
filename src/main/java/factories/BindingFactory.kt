package factories

/**
 * Function0 wrapper: kind 14 gives what the wrapped Function0 gives (the view-model owner of the
 * background remover's edit screen).
 */
class BindingFactory(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        14 -> (target as Function0<*>).invoke()
        else -> target
    }
}
