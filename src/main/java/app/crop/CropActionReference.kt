package app.crop

import com.canhub.cropper.CropImageActivity
import app.util3.AppHelper
import coroutine.context.ErrorHandler
import kotlin.jvm.internal.FunctionReferenceImpl
import java.io.File

class CropActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val action = p1 as WriteBitmapCoroutine
                val activity = this.receiver as CropImageActivity
                val ordinal = action.ordinal
                // Ordinals other than 0 and 1 fall through both checks and do nothing.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        activity.f.a("image/*")
                    }
                } else {
                    // Temp file the captured image is written to
                    val createTempFile = File.createTempFile("tmp_image_file", ".png", activity.getCacheDir())
                    createTempFile.createNewFile()
                    createTempFile.deleteOnExit()
                    // The uri is kept in activity.e before it is used, because CropResultCallback
                    // reads it back from there once a capture reports success.
                    activity.e = AppHelper.getShareableUri(activity, createTempFile)
                    val uri = activity.e
                    activity.g.a(uri)
                }
            }
            else -> {
                val e = p1 as Throwable
                (this.receiver as ErrorHandler).handleError(e)
            }
        }
    }
}
