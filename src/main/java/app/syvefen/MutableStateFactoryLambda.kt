/*
 * Each call returns a new MutableLiveData whose initial value is 0.
 */
package app.syvefen

import androidx.lifecycle.MutableLiveData

object MutableStateFactoryLambda : () -> Any {
    override fun invoke() = MutableLiveData(0)
}
