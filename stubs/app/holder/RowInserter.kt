// Stand-in for the shrunk library interface the merged holder lists first (shrunk name, library
// internal): a pooled slot's release callback and the holder's element type.
package app.holder

import java.lang.reflect.Type

interface RowInserter {
    fun onRelease(index: Int)

    fun getType(): Type
}
