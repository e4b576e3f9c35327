/*
 * Turns a single upload result into an EnhanceLauncher call. Kind 0 casts it to StorageResult and
 * any other kind casts it to a String path, so a mismatched type throws ClassCastException.
 */
package app.fennetra

import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult

class StorageResultHandler(
    private val launcher: EnhanceLauncher,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {

                launcher.invoke(result as StorageResult, null)
            }
            else -> {

                launcher.invoke(null, result as String)
            }
        }
    }

}
