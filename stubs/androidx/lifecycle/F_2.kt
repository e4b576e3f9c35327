// Stand-in for the shrunk name of androidx.lifecycle.MutableLiveData (lifecycle-livedata):
// a thin subclass giving the shrunk member names the app calls.
package androidx.lifecycle

import android.os.Looper

open class F_2<T> : MutableLiveData<T> {
    constructor(value: T) : super(value)
    constructor() : super()

    /** getValue */
    fun d(): T? = value

    /** setValue on the main thread, postValue elsewhere */
    fun h(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    /** the other setter */
    fun j(value: T) = h(value)

    /** the same setter under the name some callers use */
    fun update(value: T) = h(value)

    /** observe */
    fun e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
}
