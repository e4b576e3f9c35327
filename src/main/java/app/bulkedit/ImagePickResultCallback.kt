/*
 * Receives the result of an image-picking launch and routes the picked Uri values to the edit
 * fragment; the constructor's type chooses how the generic result is cast. Type 0 treats it as one
 * nullable Uri, type 1 as a nullable list of Uris, and any other value as a raw ActivityResult
 * whose intent is unpacked into a list. If the type does not match the result the launcher
 * actually delivers, the cast throws ClassCastException.
 */
package app.bulkedit

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImagePickResultCallback<T>(private val fragment: FenneTraEditFragment, private val type: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when (type) {
            0 -> { // The result is Uri?
                val uri = result as Uri?
                if (uri != null) {
                    // A non-null Uri is passed to handleErrorResult inside a coroutine on the main
                    // dispatcher; a null Uri is only logged.
                    CoroutineScope(Dispatchers.Main).launch {
                        fragment.handleErrorResult(uri)
                    }
                } else {
                    logValue(
                        "Pick image from Gallery: No media selected", fragment.TAG
                    )

                }
            }

            1 -> { // The result is List<Uri>?
                // A null list is ignored, with no call to the fragment.
                val uris = result as List<Uri>?
                uris?.let { fragment.handleSelectedImages(it) }
            }

            else -> { // The result is ActivityResult
                val activityResult = result as ActivityResult
                // A result code other than RESULT_OK, or a null intent, is ignored and nothing
                // reaches the fragment.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        val uriList = ArrayList<Uri>()
                        // When clipData is present, only its items are collected, so three clip
                        // items give a three-element list. Otherwise the single data Uri is used.
                        // If neither is set, an empty list is still passed on.
                        if (data.clipData != null) {
                            val count = data.clipData!!.itemCount
                            for (i in 0 until count) {
                                data.clipData!!.getItemAt(i)?.uri?.let { uri ->
                                    uriList.add(
                                        uri
                                    )
                                }
                            }
                        } else if (data.data != null) {
                            data.data?.let { uri ->
                                uriList.add(
                                    uri
                                )
                            }
                        }
                        fragment.handleSelectedImages(uriList)
                    }
                }
            }
        }
    }
}
