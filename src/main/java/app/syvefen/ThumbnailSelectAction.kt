/*
 * Handles a tap on one of three thumbnails on the saved-results screen; the selector maps 0 to
 * thumbnail 1, 1 to thumbnail 2, and anything else to thumbnail 3. A tap on the thumbnail already
 * selected only logs. Otherwise the tap stores the new slot in preview.savedIndex, highlights the
 * chosen thumbnail and clears the other two. It then loads that slot's image path from the current
 * creation of preview.selectedFeature and calls checkIsSaved with the new index. Because
 * SyveFenCallback reads savedIndex when a save finishes, this selection decides which slot a later
 * save is recorded under.
 */
package app.syvefen

import android.content.Context
import android.util.Log
import app.databinding.FragmentSavedBinding
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen

internal class ThumbnailSelectAction(
    private val preview: FragmentSyveFen,
    private val thumbnails: FragmentSavedBinding,
    private val context: Context,
    private val selector: Int,
) : () -> Unit {
    /**
     * The work for each thumbnail runs in a fixed order: guard, savedIndex, highlight, then image.
     * The savedIndex update and the colours are applied before the feature is looked at, so they
     * change even when no image is loaded afterwards.
     */
    override fun invoke() {
        when (selector) {
            0 -> {
                val thumbnail1 = thumbnails.ifvThumbnail

                // This guard makes a repeated tap on the selected thumbnail a no-op, so the image
                // is not reloaded and checkIsSaved is not called again.
                if (preview.savedIndex != 1) {
                    // savedIndex is set first, so the checkIsSaved call below, which passes
                    // preview.savedIndex, already sees the new slot 1.
                    preview.savedIndex = 1
                    // Resources.getColor with a null theme resolves the plain colour resource.
                    // Exactly one thumbnail is blue afterwards, because the other two are always
                    // reset to transparent.
                    thumbnail1.setBackgroundColor(context.resources.getColor(R.color.blue, null))
                    thumbnails.ifvThumbnail2.setBackgroundColor(
                        context.resources.getColor(
                            R.color.transparent,
                            null
                        )
                    )
                    thumbnails.ifvThumbnail3.setBackgroundColor(
                        context.resources.getColor(
                            R.color.transparent,
                            null
                        )
                    )

                    // If selectedFeature is null, the slot and highlight have changed but no image
                    // is loaded and checkIsSaved is not called.
                    preview.selectedFeature?.let { feature ->
                        when (feature.toInt()) {
                            // Example: with savedIndex at 2, tapping thumbnail 1 sets it to 1,
                            // turns thumbnail 1 blue, and with feature 1 loads enhancedImg, then
                            // runs checkIsSaved(enhanceCreation, 1).
                            1 -> {
                                // Enhance
                                val currentCreation =
                                    preview.enhanceCreations.value as EnhanceCreation?
                                currentCreation?.let {
                                    // A null path skips only loadImages. checkIsSaved below still
                                    // runs, so the saved state shown tracks the slot even when
                                    // there is no image for it.
                                    val enhancedImg: String? = it.enhancedImg
                                    enhancedImg?.let {
                                        preview.loadImages(
                                            context = context,
                                            path = it
                                        )
                                    }

                                    preview.checkIsSaved(
                                        enhanceCreation = it,
                                        index = preview.savedIndex
                                    )
                                }
                            }

                            // For feature 2, slot 1 shows colorizedImg, slot 2 shows enhancedImg
                            // and slot 3 shows enhancedImgSecond.
                            2 -> {
                                // colorize
                                val currentCreation =
                                    preview.colorizeCreations.value as ColorizeCreation?
                                currentCreation?.let {
                                    val colorizeImg: String? = it.colorizedImg
                                    colorizeImg?.let {
                                        preview.loadImages(
                                            context = context,
                                            path = it
                                        )
                                    }

                                    preview.checkIsSaved(
                                        colorizeCreation = it,
                                        index = preview.savedIndex
                                    )
                                }
                            }

                            // For feature 3, slot 1 shows faceswapedImg, slot 2 shows enhancedImg
                            // and slot 3 shows enhancedImgSecond.
                            3 -> {
                                // face swap
                                val currentCreation =
                                    preview.galbeRioCreations.value as GalbeRioCreation?
                                currentCreation?.let {
                                    val firstImg: String? = it.faceswapedImg
                                    firstImg?.let {
                                        preview.loadImages(
                                            context = context,
                                            path = it
                                        )
                                    }

                                    preview.checkIsSaved(
                                        galbeRioCreation = it,
                                        index = preview.savedIndex
                                    )
                                }
                            }

                            // Feature 4 has an image only in slot 1. Tapping thumbnail 2 or 3 with
                            // this feature reaches the else branch and logs instead of loading.
                            4 -> {
                                // bg remover
                                val currentCreation =
                                    preview.talneDorCreations.value as TalneDorCreation?
                                currentCreation?.let {
                                    val bgRemovedImg: String? = it.bgRemovedImg
                                    bgRemovedImg?.let {
                                        preview.loadImages(
                                            context = context,
                                            path = it
                                        )
                                    }

                                    preview.checkIsSaved(
                                        talneDorCreation = it,
                                        index = preview.savedIndex
                                    )
                                }
                            }

                            else -> Log.d("FragmentSyveFen", "onViewCreated: No feature selected")
                        }
                    }

                } else Log.d("FragmentSyveFen", "onViewCreated: Already Selected Thumbnail1")
            }

            // Same sequence as thumbnail 1, with slot 2 and the ifvThumbnail2 view as the one
            // highlighted.
            1 -> {
                val thumbnail2 = thumbnails.ifvThumbnail2

                if (preview.savedIndex != 2) {
                    // After this line, a save that completes through SyveFenCallback is recorded
                    // in the slot-2 fields, for example isSavedSecond and filePathSecond.
                    preview.savedIndex = 2
                    thumbnail2.setBackgroundColor(context.resources.getColor(R.color.blue, null))
                    thumbnails.ifvThumbnail.setBackgroundColor(
                        context.resources.getColor(
                            R.color.transparent,
                            null
                        )
                    )
                    thumbnails.ifvThumbnail3.setBackgroundColor(
                        context.resources.getColor(
                            R.color.transparent,
                            null
                        )
                    )

                    preview.selectedFeature?.let { feature ->
                        when (feature.toInt()) {
                            // For feature 1, slot 2 reads enhancedImgSecond, which pairs with the
                            // isSavedSecond and filePathSecond fields that SyveFenCallback writes
                            // for savedIndex 2.
                            1 -> {
                                // Enhance
                                val currentCreation =
                                    preview.enhanceCreations.value as EnhanceCreation?
                                currentCreation?.let {
                                    val secondImg: String? = it.enhancedImgSecond
                                    secondImg?.let {
                                        preview.loadImages(
                                            context = context,
                                            path = it
                                        )
                                    }

                                    preview.checkIsSaved(
                                        enhanceCreation = it,
                                        index = preview.savedIndex
                                    )
                                }
                            }

                            2 -> {
                                // colorize
                                val currentCreation =
                                    preview.colorizeCreations.value as ColorizeCreation?
                                currentCreation?.let {
                                    // For feature 2, slot 2 reads enhancedImg rather than
                                    // colorizedImg, which slot 1 reads.
                                    val colorizeImg: String? = it.enhancedImg
                                    colorizeImg?.let {
                                        preview.loadImages(
                                            context = context,
                                            path = it
                                        )
                                    }

                                    preview.checkIsSaved(
                                        colorizeCreation = it,
                                        index = preview.savedIndex
                                    )
                                }
                            }

                            // Only features 1 to 3 are handled for slot 2. Feature 4 falls to the
                            // log line, although savedIndex has already been set to 2.
                            3 -> {
                                // face swap
                                val currentCreation =
                                    preview.galbeRioCreations.value as GalbeRioCreation?
                                currentCreation?.let {
                                    val colorizeImg: String? = it.enhancedImg
                                    colorizeImg?.let {
                                        preview.loadImages(
                                            context = context,
                                            path = it
                                        )
                                    }

                                    preview.checkIsSaved(
                                        galbeRioCreation = it,
                                        index = preview.savedIndex
                                    )
                                }
                            }

                            else -> Log.d("FragmentSyveFen", "onViewCreated: No feature selected")
                        }
                    }

                } else Log.d("FragmentSyveFen", "onViewCreated: Already Selected Thumbnail2")
            }

            else -> {
                // Any selector other than 0 or 1 lands here, so, for example, selector 5 also
                // selects thumbnail 3.
                val thumbnail3 = thumbnails.ifvThumbnail3

                if (preview.savedIndex != 3) {
                    // With savedIndex 3, a completed save is recorded only for features 2 and 3 in
                    // SyveFenCallback, which matches the two features handled below.
                    preview.savedIndex = 3
                    thumbnail3.setBackgroundColor(context.resources.getColor(R.color.blue, null))

                    thumbnails.ifvThumbnail.setBackgroundColor(
                        context.resources.getColor(
                            R.color.transparent,
                            null
                        )
                    )

                    thumbnails.ifvThumbnail2.setBackgroundColor(
                        context.resources.getColor(
                            R.color.transparent,
                            null
                        )
                    )

                    // Only features 2 and 3 load an image for slot 3. With feature 1 or 4, the tap
                    // only moves the highlight and savedIndex, then logs.
                    preview.selectedFeature?.let { feature ->
                        when (feature.toInt()) {
                            2 -> {
                                // colorize
                                val currentCreation =
                                    preview.colorizeCreations.value as ColorizeCreation?
                                currentCreation?.let {
                                    // For feature 2, slot 3 reads enhancedImgSecond, one field
                                    // along from the enhancedImg that slot 2 uses.
                                    val colorizeImg: String? = it.enhancedImgSecond
                                    colorizeImg?.let {
                                        preview.loadImages(
                                            context = context,
                                            path = it
                                        )
                                    }

                                    preview.checkIsSaved(
                                        colorizeCreation = it,
                                        index = preview.savedIndex
                                    )
                                }
                            }

                            3 -> {
                                // face swap
                                val currentCreation =
                                    preview.galbeRioCreations.value as GalbeRioCreation?
                                currentCreation?.let {
                                    val colorizeImg: String? = it.enhancedImgSecond
                                    colorizeImg?.let {
                                        preview.loadImages(
                                            context = context,
                                            path = it
                                        )
                                    }

                                    preview.checkIsSaved(
                                        galbeRioCreation = it,
                                        index = preview.savedIndex
                                    )
                                }
                            }

                            else -> Log.d("FragmentSyveFen", "onViewCreated: No feature selected")
                        }
                    }

                } else Log.d("FragmentSyveFen", "onViewCreated: Already Selected Thumbnail3")
            }
        }
    }
}
