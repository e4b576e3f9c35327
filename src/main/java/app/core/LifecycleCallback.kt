// The image-request and menu callbacks the merged TaggedHolder plays (Coil's request end and
// AppCompat's menu prepare, under shrunk names); part of the SCC, as it names the SCC's ImageResult.
package app.core

import app.imageload.ImageResult
import app.util2.MenuInfo

interface LifecycleCallback {
    fun onCleared(result: ImageResult?)
}

interface MenuPrepareCallback {
    fun onPrepare(menu: MenuInfo)
}
