package app.share.inflate

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import coil.load
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.share.FenneTraShareFragment

/**
 * Fills the bulk share layout inflated for the image count (bulk_share_<n>_inflated_layout): each of
 * its image views, in order, shows the saved image at that index, or the fallback image when it
 * can't be loaded. count is the number the fragment hands in per layout (1 for ten images, 0 for
 * one); it doesn't bound the views, which each layout holds one per image.
 */
class BulkShareInflateListener(
    val fragment: FenneTraShareFragment,
    val count: Int,
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        val images = fragment.viewModel.images
        val views = ArrayList<ImageView>()
        collectImageViews(inflated, views)
        views.forEachIndexed { index, imageView ->
            images.getOrNull(index)?.let { path ->
                imageView.load(path) { error(R.drawable.bulk_image_fallback) }
            }
        }
    }

    private fun collectImageViews(view: View?, into: ArrayList<ImageView>) {
        when (view) {
            is ImageView -> into.add(view)
            is ViewGroup -> for (i in 0 until view.childCount) collectImageViews(view.getChildAt(i), into)
        }
    }
}
