/*
 * Handles results sent back to FragmentSyveFen, with the selector fixed at construction deciding
 * how the untyped data is read. Selectors 0 to 3 treat data as a Bitmap and, when
 * preview.savedIndex is a slot they accept, store it in the class-level FragmentSyveFen.bitmap and
 * call saveImage. Selector 4 reads a Boolean. Selector 5 reads a saved file path and marks the
 * selected feature's current creation as saved in the slot named by savedIndex. Any other selector
 * reads a Boolean permission flag. savedIndex and selectedFeature are read at invoke time, so
 * whatever the thumbnail selection set last decides which slot a save lands in.
 */
package app.syvefen

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SyveFenCallback(
    private val preview: FragmentSyveFen,
    private val selector: Int,
) : (Any?) -> Unit {
    /**
     * The selector is chosen when the callback is built, so one instance always takes the same
     * branch. Only savedIndex and selectedFeature can change the outcome between calls.
     */
    override fun invoke(data: Any?) {
        when (selector) {
            // Selector 0 accepts savedIndex 1 or 2 only. With savedIndex 3 the bitmap is dropped
            // and "Wrong selection" is logged, so nothing is saved.
            0 -> {
                // A safe cast to a nullable type lets null through, but data of any other non-null
                // type throws ClassCastException before the slot check runs.
                val bitmap = data as Bitmap?
                when (preview.savedIndex) {
                    1 -> {
                        // A null bitmap is ignored. The class-level FragmentSyveFen.bitmap is
                        // set before startLoadingPreview is called, so anything that reads it
                        // there gets this bitmap.
                        bitmap?.let {
                            FragmentSyveFen.bitmap = it
                            preview.saveImage()
                        }
                    }

                    2 -> {
                        bitmap?.let {
                            FragmentSyveFen.bitmap = it
                            preview.saveImage()
                        }
                    }

                    else -> Log.d("FragmentSyveFen", "onViewCreated: Wrong selection")
                }
            }

            // Selector 1 accepts savedIndex 1, 2 or 3. The three slot branches do the same work,
            // so the only effect of savedIndex here is whether the bitmap is accepted at all.
            1 -> {
                val bitmap = data as Bitmap?
                when (preview.savedIndex) {
                    1 -> {
                        bitmap?.let {
                            FragmentSyveFen.bitmap = it
                            preview.saveImage()
                        }
                    }

                    2 -> {
                        bitmap?.let {
                            FragmentSyveFen.bitmap = it
                            preview.saveImage()
                        }
                    }

                    3 -> {
                        bitmap?.let {
                            FragmentSyveFen.bitmap = it
                            preview.saveImage()
                        }
                    }

                    else -> Log.d("FragmentSyveFen", "onViewCreated: Wrong selection")
                }
            }

            // Selector 2 accepts the same three slots as selector 1 and does the same work in
            // each.
            2 -> {
                val bitmap = data as Bitmap?
                when (preview.savedIndex) {
                    1 -> {
                        bitmap?.let {
                            FragmentSyveFen.bitmap = it
                            preview.saveImage()
                        }
                    }

                    2 -> {
                        bitmap?.let {
                            FragmentSyveFen.bitmap = it
                            preview.saveImage()
                        }
                    }

                    3 -> {
                        bitmap?.let {
                            FragmentSyveFen.bitmap = it
                            preview.saveImage()
                        }
                    }

                    else -> Log.d("FragmentSyveFen", "onViewCreated: Wrong selection")
                }
            }

            // Selector 3 accepts slot 1 only. For example, savedIndex 2 falls to the else branch,
            // logs "Wrong selection", and the bitmap is neither stored nor saved.
            3 -> {
                val bitmap = data as Bitmap?
                when (preview.savedIndex) {
                    1 -> {
                        bitmap?.let {
                            FragmentSyveFen.bitmap = it
                            preview.saveImage()
                        }
                    }

                    else -> Log.d("FragmentSyveFen", "onViewCreated: Wrong selection")
                }
            }

            4 -> {
                // A non-null cast, so null or non-Boolean data throws here and the lines after it
                // do not run.
                val isAdLoaded = data as Boolean
                logValue(
                    "showAd: $isAdLoaded",
                    "FragmentSyveFen"
                )

                // If mainActivity16 or its adLoadedStatus is null, nothing happens beyond the log.
                // isAdLoaded only reaches the log line, and the call below is always given true.
                preview.mainActivity16?.let {
                    it.adLoadedStatus?.h(true)
                }
            }

            5 -> {
                // The path may be null, and it is then stored as null in both the creation and the
                // preview. The work below also needs a non-null context and selectedFeature; if
                // either is null, the whole branch does nothing.
                val savePath = data as String?
                preview.context?.let { appContext ->
                    preview.selectedFeature?.let { feature ->
                        when (feature.toInt()) {
                            // Feature 1 has two slots. savedIndex 1 writes isSaved and filePath,
                            // savedIndex 2 writes isSavedSecond and filePathSecond, and any other
                            // index only logs.
                            1 -> {
                                // The cast throws if value holds another type. If value is null,
                                // the following let is skipped, so nothing is marked saved.
                                val currentCreation =
                                    preview.enhanceCreations.value as EnhanceCreation?
                                currentCreation?.let {
                                    when (preview.savedIndex) {
                                        1 -> {
                                            // launch returns at once, so the flag and path updates
                                            // below run straight away on the calling thread,
                                            // without waiting for the IO work that receives the
                                            // same creation object. The coroutine belongs to the
                                            // fragment's lifecycleScope and is cancelled if that
                                            // lifecycle is destroyed.
                                            preview.lifecycleScope.launch(Dispatchers.IO) {
                                                RemoveEnhanceCreation(appContext, it)
                                            }

                                            it.isSaved = true
                                            // preview.isSaved is a single flag that every slot
                                            // sets to true, while the creation object keeps a
                                            // separate flag for each slot.
                                            preview.isSaved = true
                                            it.filePath = savePath
                                            preview.filePath = savePath
                                            // The index passed is a literal that matches the
                                            // savedIndex this branch was chosen for, so
                                            // checkIsSaved is told which slot it is looking at.
                                            preview.checkIsSaved(
                                                enhanceCreation = it,
                                                index = 1
                                            )
                                        }

                                        2 -> {
                                            preview.lifecycleScope.launch(Dispatchers.IO) {
                                                ClearEnhanceCreation(appContext, it)
                                            }

                                            it.isSavedSecond = true
                                            preview.isSaved = true
                                            it.filePathSecond = savePath
                                            preview.filePathSecond = savePath
                                            preview.checkIsSaved(
                                                enhanceCreation = it,
                                                index = 2
                                            )
                                        }

                                        else -> {
                                            Log.d(
                                                "FragmentSyveFen",
                                                "selectFromGallery: Wrong Selection"
                                            )
                                        }
                                    }
                                }
                            }

                            // Feature 2 has three slots. For example, savedIndex 3 launches
                            // ColorizeCollectionLoader(...).load() on IO and sets isSavedThird =
                            // true and filePathThird = savePath on both the creation and the
                            // preview, then calls checkIsSaved with index 3.
                            2 -> {
                                val currentCreation =
                                    preview.colorizeCreations.value as ColorizeCreation?
                                currentCreation?.let {
                                    when (preview.savedIndex) {
                                        1 -> {
                                            preview.lifecycleScope.launch(Dispatchers.IO) {
                                                RemoveColorizeCreation(appContext, it)
                                            }

                                            it.isSaved = true
                                            preview.isSaved = true
                                            it.filePath = savePath
                                            preview.filePath = savePath
                                            preview.checkIsSaved(
                                                colorizeCreation = it,
                                                index = 1
                                            )
                                        }

                                        // Same steps as slot 1, using the Second fields and
                                        // ClearColorizeCreation for the IO work.
                                        2 -> {
                                            preview.lifecycleScope.launch(Dispatchers.IO) {
                                                ClearColorizeCreation(appContext, it)
                                            }

                                            it.isSavedSecond = true
                                            preview.isSaved = true
                                            it.filePathSecond = savePath
                                            preview.filePathSecond = savePath
                                            preview.checkIsSaved(
                                                colorizeCreation = it,
                                                index = 2
                                            )
                                        }

                                        3 -> {
                                            preview.lifecycleScope.launch(Dispatchers.IO) {
                                                ColorizeCollectionLoader(appContext, it).load()
                                            }

                                            it.isSavedThird = true
                                            preview.isSaved = true
                                            it.filePathThird = savePath
                                            preview.filePathThird = savePath
                                            preview.checkIsSaved(
                                                colorizeCreation = it,
                                                index = 3
                                            )
                                        }

                                        else -> {
                                            Log.d(
                                                "FragmentSyveFen",
                                                "selectFromGallery: Wrong Selection"
                                            )
                                        }
                                    }
                                }
                            }

                            // Feature 3 also has three slots, each starting a different collector
                            // on IO before it updates the matching isSaved/filePath pair and calls
                            // checkIsSaved with that slot's index.
                            3 -> {
                                val currentCreation =
                                    preview.galbeRioCreations.value as GalbeRioCreation?
                                currentCreation?.let {
                                    when (preview.savedIndex) {
                                        1 -> {
                                            preview.lifecycleScope.launch(Dispatchers.IO) {
                                                GalbeRioKeyCollector(appContext, it).collect()
                                            }

                                            it.isSaved = true
                                            preview.isSaved = true
                                            it.filePath = savePath
                                            preview.filePath = savePath
                                            preview.checkIsSaved(
                                                galbeRioCreation = it,
                                                index = 1
                                            )
                                        }

                                        2 -> {
                                            preview.lifecycleScope.launch(Dispatchers.IO) {
                                                GalbeRioTimestampCollector(appContext, it).collect()
                                            }

                                            it.isSavedSecond = true
                                            preview.isSaved = true
                                            it.filePathSecond = savePath
                                            preview.filePathSecond = savePath
                                            preview.checkIsSaved(
                                                galbeRioCreation = it,
                                                index = 2
                                            )
                                        }

                                        3 -> {
                                            preview.lifecycleScope.launch(Dispatchers.IO) {
                                                GalbeRioCountCollector(appContext, it).collect()
                                            }

                                            it.isSavedThird = true
                                            preview.isSaved = true
                                            it.filePathThird = savePath
                                            preview.filePathThird = savePath
                                            preview.checkIsSaved(
                                                galbeRioCreation = it,
                                                index = 3
                                            )
                                        }

                                        else -> {
                                            Log.d(
                                                "FragmentSyveFen",
                                                "selectFromGallery: Wrong Selection"
                                            )
                                        }
                                    }
                                }
                            }

                            // Feature 4 supports slot 1 only. With savedIndex 2 or 3, the save
                            // path is not recorded anywhere and "Wrong Selection" is logged.
                            4 -> {
                                val currentCreation =
                                    preview.talneDorCreations.value as TalneDorCreation?
                                currentCreation?.let {
                                    when (preview.savedIndex) {
                                        1 -> {
                                            preview.lifecycleScope.launch(Dispatchers.IO) {
                                                TalneDorCollector(appContext, it).collect()
                                            }

                                            it.isSaved = true
                                            preview.isSaved = true
                                            it.filePath = savePath
                                            preview.filePath = savePath
                                            preview.checkIsSaved(
                                                talneDorCreation = it,
                                                index = 1
                                            )
                                        }

                                        else -> {
                                            Log.d(
                                                "FragmentSyveFen",
                                                "selectFromGallery: Wrong Selection"
                                            )
                                        }
                                    }
                                }
                            }

                            else -> Log.d("FragmentSyveFen", "updateAfterSaving: Wrong Feature")
                        }
                    }
                }
            }

            else -> {
                // Casting throws if data is null or not a Boolean. When it is true,
                // shouldSaveBitmap decides the request: true asks with isReadOnly = false,
                // false asks with true. When it is false, only a log line is written.
                val noPermission = data as Boolean
                logValue(
                    "showBottomSheetPermissionRequired",
                    "FragmentSyveFen"
                )
                if (noPermission) {
                    logValue(
                        "requestStoragePermissions",
                        "FragmentSyveFen"
                    )

                    // shouldSaveBitmap is read from the FragmentSyveFen class level, not from this
                    // preview instance, so its value is shared by every fragment instance.
                    if (FragmentSyveFen.shouldSaveBitmap) preview.requestStoragePermissions(
                        isReadOnly = false
                    )
                    else preview.requestStoragePermissions(
                        isReadOnly = true
                    )
                } else {
                    logValue(
                        "permissionNotGranted",
                        "FragmentSyveFen"
                    )
                }
            }
        }
    }
}
