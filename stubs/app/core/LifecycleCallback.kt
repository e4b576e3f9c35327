// Stand-ins for the image-request and menu callbacks a merged holder plays (Coil's request end and
// AppCompat's menu prepare, under shrunk names).
package app.core

import app.imageload.ImageResult
import app.util2.MenuInfo

interface LifecycleCallback {
    fun onCleared(result: ImageResult?)
}

interface MenuPrepareCallback {
    fun onPrepare(menu: MenuInfo)
}
