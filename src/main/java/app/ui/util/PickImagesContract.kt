package app.ui.util

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import e.i

/**
 * Contract that opens the image picker and passes the maximum number of images
 * the user may choose.
 */
class PickImagesContract : f.a_2() {

    private val delegate = f.b_2()
    override fun a(context: Context, input: Any): Intent {

        // Input must be an Int, or the cast throws ClassCastException.
        val limit: Int = input as Int
        // The selection limit travels as EXTRA_PICK_IMAGES_MAX on the delegate's intent.
        return delegate.d(
            context,
            i().apply { a = f.d_2.a },
        ).putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, limit)
    }

    override fun c(resultCode: Int, intent: Intent?): Any {
        return delegate.c(resultCode, intent)
    }
}
