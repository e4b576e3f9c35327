/*
 * Loads the second image into its thumbnail only when the fragment has a context, then always
 * closes the loading dialog and calls updateUiVisibility(true).
 */
package app.galberio

import coil.load
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment

internal suspend fun loadAddedThumbnail(fragment: GalbeRioFragment) {
    if (fragment.context != null) {
        fragment.binding.ifvAddedThumbnail2.load(fragment.secondImageUri)
    }
    if (fragment.loadingDialog.isShowing) fragment.loadingDialog.dismiss()
    fragment.updateUiVisibility(true)
}
