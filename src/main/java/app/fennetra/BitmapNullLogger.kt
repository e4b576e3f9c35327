/*
 * Clears the shared load flag and logs the index whose bitmap was null, under the session's tag.
 */
package app.fennetra

import app.bitmap.logValue
import kotlin.jvm.internal.Ref

class BitmapNullLogger(private val allLoaded: Ref.BooleanRef, private val index: Int, private val session: FenneTraViewModel2) :
    Function0<Unit> {
    override fun invoke() {
        allLoaded.element = false
        logValue("Bitmap at index $index is null", session.tag)
    }
}
