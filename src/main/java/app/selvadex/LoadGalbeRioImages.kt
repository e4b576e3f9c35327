/*
 * Shows one of the fragment's three bitmaps through Coil and records that choice as the selection
 * state of the view model's selected record. imgToShow picks both the bitmap and the stored state,
 * and noControl sets the enhance mode afterwards.
 */
package app.selvadex

import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.eldero.ImageLoadCallback
import coil.imageLoader
import coil.request.ImageRequest
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun loadGalbeRioImages(context: Context, imgToShow: Int, fragment: PreviewGalbeRioFragment, noControl: Boolean) {
    try {
        // 2 maps to enhancedBitmap, 3 to savedBitmap, and any other value, such as 0, to
        // originalBitmap.
        val imageRequest = ImageRequest.Builder(context).data(
            when (imgToShow) {
                2 -> {
                    fragment.enhancedBitmap
                }

                3 -> {
                    fragment.savedBitmap
                }

                else -> {
                    fragment.originalBitmap
                }
            }
        ).target(ImageLoadCallback(fragment, 1)).build()
        // enqueue returns at once, and the result is delivered later to the ImageLoadCallback
        // target.
        context.imageLoader.enqueue(imageRequest)
        fragment.enhanceViewModel.getSelectedRecordId()?.let {
            // The write runs on the IO dispatcher in the fragment's lifecycleScope, so this call
            // does not wait for it. With no selected record id, nothing is stored.
            fragment.lifecycleScope.launch(
                Dispatchers.IO
            ) {
                when (imgToShow) {
                    2 -> {
                        AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.updateSelectedState(2, it.toLong())
                    }

                    3 -> {
                        AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.updateSelectedState(3, it.toLong())
                    }

                    else -> {
                        // Anything other than 2 or 3 is stored as state 1, matching the original
                        // bitmap chosen above.
                        AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.updateSelectedState(1, it.toLong())
                    }
                }
            }
        }
        if (noControl) {
            fragment.setEnhanceMode(false)
        } else {
            fragment.setEnhanceMode(true)
        }
    } catch (ex: Exception) {
        Log.d("PreviewGalbeRioFragment", "retrievingAndLoadingImages: error $ex")
        fragment.context?.getString(R.string.something_went_wrong)?.let { fragment.showToast(it) }
    }
}
