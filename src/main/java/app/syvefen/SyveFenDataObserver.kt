/*
 * Fills the save screen from a creation record, with `kind` choosing the record type the incoming
 * value is cast to: 0 enhance, 1 colorize, 2 face swap, and any other kind background removal.
 * Each branch ignores a null record or a null main image. Otherwise it passes the main image to
 * `fragment.loadImages`, loads it into `ifvThumbnail` with Coil, updates the action buttons from
 * the watermark and saved flags, sets `savedIndex` to 1 and calls `checkIsSaved`. The enhance,
 * colorize and face-swap branches then load further images into `ifvThumbnail2` and
 * `ifvThumbnail3` when those images are present.
 */
package app.syvefen

import android.content.Context
import android.util.Log
import coil.Coil
import coil.request.ImageRequest
import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen

/**
 * `context` may be null at construction, but each branch dereferences it with `!!` once a main
 * image is present, so a null context then throws `NullPointerException`.
 */
class SyveFenDataObserver(val fragment: FragmentSyveFen, val context: Context?, val kind: Int) : (Any?) -> Unit {
    /**
     * The cast must match `kind`: a non-null value of another type throws `ClassCastException`,
     * while null passes the cast and only the log line runs.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val enhanceCreation: EnhanceCreation? = o as EnhanceCreation?
                Log.d("FragmentSyveFen", "dataDisplay: tempEnhanceCreationLD")
                if (enhanceCreation != null) {
                    Log.d("FragmentSyveFen", "dataDisplay: tempEnhanceCreationLD true")
                    if (enhanceCreation.enhancedImg != null) {
                        // Copied to a local so the value checked for null is the same one passed
                        // to `loadImages` and Coil.
                        val enhancedImg = enhanceCreation.enhancedImg
                        if (enhancedImg != null) {
                            // `loadImages` receives the main image first, and only then is the
                            // Coil request for the small thumbnail queued.
                            fragment.loadImages(context!!, enhancedImg)
                            val ifvThumbnail = fragment.binding.ifvThumbnail
                            // Coil's loader comes from the view's context, and `enqueue` returns
                            // without waiting; the image appears when the request completes, while
                            // the thumbnail is made visible at once.
                            val imageLoader = Coil.imageLoader(ifvThumbnail.context)
                            val request = ImageRequest.Builder(ifvThumbnail.context).data(enhancedImg).target(ifvThumbnail).build()
                            imageLoader.enqueue(request)
                            // `setVisibility(0)` is `View.VISIBLE`. Thumbnails are only shown
                            // here, never hidden, so a slot with no image keeps the visibility it
                            // already had.
                            fragment.binding.ifvThumbnail.setVisibility(0)
                            // For enhance records the saved state is true if either `isSaved` or
                            // `isSavedSecond` is set; false and true gives true.
                            fragment.updateActionVisibility(enhanceCreation.hasWatermark, enhanceCreation.isSaved || enhanceCreation.isSavedSecond)
                            // `savedIndex` is reset to 1 each time a record arrives, so the first
                            // image is selected before `checkIsSaved` runs with the same index.
                            fragment.savedIndex = 1
                            fragment.checkIsSaved(enhanceCreation = enhanceCreation, index = 1)
                            // For enhance records the second thumbnail shows `enhancedImgSecond`,
                            // and no third thumbnail is loaded.
                            if (enhanceCreation.enhancedImgSecond != null) {
                                val enhancedImgSecond = enhanceCreation.enhancedImgSecond
                                if (enhancedImgSecond != null) {
                                    val ifvThumbnail2 = fragment.binding.ifvThumbnail2
                                    val imageLoader2 = Coil.imageLoader(ifvThumbnail2.context)
                                    val request2 = ImageRequest.Builder(ifvThumbnail2.context).data(enhancedImgSecond).target(ifvThumbnail2).build()
                                    imageLoader2.enqueue(request2)
                                    fragment.binding.ifvThumbnail2.setVisibility(0)
                                }
                            }
                        }
                    }
                }
                Unit
            }
            1 -> {
                val colorizeCreation: ColorizeCreation? = o as ColorizeCreation?
                Log.d("FragmentSyveFen", "dataDisplay: tempColorizeCreationLD")
                if (colorizeCreation != null) {
                    Log.d("FragmentSyveFen", "dataDisplay: tempColorizeCreationLD true")
                    if (colorizeCreation.colorizedImg != null) {
                        val colorizedImg = colorizeCreation.colorizedImg
                        if (colorizedImg != null) {
                            fragment.loadImages(context!!, colorizedImg)
                            val ifvThumbnail = fragment.binding.ifvThumbnail
                            val imageLoader = Coil.imageLoader(ifvThumbnail.context)
                            val request = ImageRequest.Builder(ifvThumbnail.context).data(colorizedImg).target(ifvThumbnail).build()
                            imageLoader.enqueue(request)
                            fragment.binding.ifvThumbnail.setVisibility(0)
                            // Colorize records combine three saved flags, so any one of `isSaved`,
                            // `isSavedSecond` or `isSavedThird` marks the screen as saved.
                            fragment.updateActionVisibility(colorizeCreation.hasWatermark, colorizeCreation.isSaved || colorizeCreation.isSavedSecond || colorizeCreation.isSavedThird)
                            fragment.savedIndex = 1
                            fragment.checkIsSaved(colorizeCreation = colorizeCreation, index = 1)
                            // Here the second thumbnail shows `enhancedImg`, and the third is
                            // checked only inside this block, so an `enhancedImgSecond` without an
                            // `enhancedImg` is never shown.
                            if (colorizeCreation.enhancedImg != null) {
                                val enhancedImg = colorizeCreation.enhancedImg
                                if (enhancedImg != null) {
                                    val ifvThumbnail2 = fragment.binding.ifvThumbnail2
                                    val imageLoader2 = Coil.imageLoader(ifvThumbnail2.context)
                                    val request2 = ImageRequest.Builder(ifvThumbnail2.context).data(enhancedImg).target(ifvThumbnail2).build()
                                    imageLoader2.enqueue(request2)
                                    fragment.binding.ifvThumbnail2.setVisibility(0)
                                    if (colorizeCreation.enhancedImgSecond != null) {
                                        val enhancedImgSecond = colorizeCreation.enhancedImgSecond
                                        if (enhancedImgSecond != null) {
                                            val ifvThumbnail3 = fragment.binding.ifvThumbnail3
                                            val imageLoader3 = Coil.imageLoader(ifvThumbnail3.context)
                                            val request3 = ImageRequest.Builder(ifvThumbnail3.context).data(enhancedImgSecond).target(ifvThumbnail3).build()
                                            imageLoader3.enqueue(request3)
                                            fragment.binding.ifvThumbnail3.setVisibility(0)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }
            2 -> {
                val galbeRioCreation: GalbeRioCreation? = o as GalbeRioCreation?
                Log.d("FragmentSyveFen", "dataDisplay: tempFaceSwapedCreationLD")
                if (galbeRioCreation != null) {
                    Log.d("FragmentSyveFen", "dataDisplay: tempFaceSwapedCreationLD true")
                    if (galbeRioCreation.faceswapedImg != null) {
                        val faceswapedImg = galbeRioCreation.faceswapedImg
                        if (faceswapedImg != null) {
                            fragment.loadImages(context!!, faceswapedImg)
                            val ifvThumbnail = fragment.binding.ifvThumbnail
                            val imageLoader = Coil.imageLoader(ifvThumbnail.context)
                            val request = ImageRequest.Builder(ifvThumbnail.context).data(faceswapedImg).target(ifvThumbnail).build()
                            imageLoader.enqueue(request)
                            fragment.binding.ifvThumbnail.setVisibility(0)
                            // Face-swap records use the same three-flag rule and the same nested
                            // second and third thumbnails as the colorize branch.
                            fragment.updateActionVisibility(galbeRioCreation.hasWatermark, galbeRioCreation.isSaved || galbeRioCreation.isSavedSecond || galbeRioCreation.isSavedThird)
                            fragment.savedIndex = 1
                            fragment.checkIsSaved(galbeRioCreation = galbeRioCreation, index = 1)
                            if (galbeRioCreation.enhancedImg != null) {
                                val enhancedImg = galbeRioCreation.enhancedImg
                                if (enhancedImg != null) {
                                    val ifvThumbnail2 = fragment.binding.ifvThumbnail2
                                    val imageLoader2 = Coil.imageLoader(ifvThumbnail2.context)
                                    val request2 = ImageRequest.Builder(ifvThumbnail2.context).data(enhancedImg).target(ifvThumbnail2).build()
                                    imageLoader2.enqueue(request2)
                                    fragment.binding.ifvThumbnail2.setVisibility(0)
                                    if (galbeRioCreation.enhancedImgSecond != null) {
                                        val enhancedImgSecond = galbeRioCreation.enhancedImgSecond
                                        if (enhancedImgSecond != null) {
                                            val ifvThumbnail3 = fragment.binding.ifvThumbnail3
                                            val imageLoader3 = Coil.imageLoader(ifvThumbnail3.context)
                                            val request3 = ImageRequest.Builder(ifvThumbnail3.context).data(enhancedImgSecond).target(ifvThumbnail3).build()
                                            imageLoader3.enqueue(request3)
                                            fragment.binding.ifvThumbnail3.setVisibility(0)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here and casts to `TalneDorCreation`.
                val talneDorCreation: TalneDorCreation? = o as TalneDorCreation?
                Log.d("FragmentSyveFen", "dataDisplay: tempTalneDorCreationLD")
                if (talneDorCreation != null) {
                    Log.d("FragmentSyveFen", "dataDisplay: tempTalneDorCreationLD true")
                    if (talneDorCreation.bgRemovedImg != null) {
                        val bgRemovedImg = talneDorCreation.bgRemovedImg
                        if (bgRemovedImg != null) {
                            fragment.loadImages(context!!, bgRemovedImg)
                            val ifvThumbnail = fragment.binding.ifvThumbnail
                            val imageLoader = Coil.imageLoader(ifvThumbnail.context)
                            val request = ImageRequest.Builder(ifvThumbnail.context).data(bgRemovedImg).target(ifvThumbnail).build()
                            imageLoader.enqueue(request)
                            fragment.binding.ifvThumbnail.setVisibility(0)
                            // Only `isSaved` counts for this record type, and no second or third
                            // thumbnail is loaded.
                            fragment.updateActionVisibility(talneDorCreation.hasWatermark, talneDorCreation.isSaved)
                            fragment.savedIndex = 1
                            fragment.checkIsSaved(talneDorCreation = talneDorCreation, index = 1)
                        }
                    }
                }
                Unit
            }
        }
    }
}
