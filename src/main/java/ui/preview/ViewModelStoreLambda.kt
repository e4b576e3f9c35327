/*
 * Adapts one of three callback types to a no-argument lambda that returns Any, and a source whose
 * type does not match its kind throws ClassCastException.
 */
package ui.preview

import app.callbacks.ResultCallback
import app.syvefen.SyveFenAction

// kind selects which wrapped lambda is invoked
class ViewModelStoreLambda(private val source: Any, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> (source as SaveAllCoroutine).invoke()
            // A null result becomes Unit so that it fits the non-null Any return type.
            1 -> (source as SyveFenAction).invoke() ?: Unit
            else -> {
                (source as ResultCallback).invoke(null)
                Unit
            }
        }
    }
}
