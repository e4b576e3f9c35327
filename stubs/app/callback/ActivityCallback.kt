// Stand-in for profileinstaller's DiagnosticsCallback as the shrinker renamed it: the install
// result and the compressed-profile diagnostic.
package app.callback

import java.io.Serializable

interface ActivityCallback {
    fun onInstallResult(resultCode: Int, callback: Serializable?)

    fun logCompressedProfile()
}
