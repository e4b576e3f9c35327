package app.fennetra

import android.content.Context
import app.bitmap.clearImageCache
import app.bitmap.logValue
import app.bitmap.bitmapToUri
import app.semaphore.SwitchCallback
import app.util.FileUtil
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun FenneTraViewModel2.prepareImageList(
    context: Context,
    onDone: SwitchCallback
) {
    // Every list starts empty, so a rerun never keeps entries from an earlier pass.
    files.clear()
    resultPaths.clear()
    outputPaths.clear()
    pendingItems.clear()
    selectedItems.clear()

    // One null slot per bitmap keeps selectedItems the same size as bitmaps.
    selectedItems = MutableList(bitmaps.size) { null }

    val allLoaded = Ref.BooleanRef()
    allLoaded.element = true
    // index advances once per bitmap, null or not, so it always equals i inside the loop.
    index = 0
    clearImageCache(context)
    bitmaps.forEachIndexed { i, bitmap ->
        if (bitmap != null) {
            /**
             * Save the bitmap and keep its Uri
             */
            val fileUri = bitmapToUri(context, bitmap)
            outputPaths.add(fileUri)

            // outputPaths gains entries only for non-null bitmaps, so the Uri just saved is its
            // last entry; after a null bitmap, i would reach past its size.
            if (outputPaths.isNotEmpty()) {
                val uri = outputPaths[outputPaths.lastIndex]
                if (uri != null) {
                    val file = FileUtil.getPathFromUri(context, uri)?.let { File(it) }
                    if (file != null) {
                        files.add(file)
                    } else FileNullLogger(allLoaded, i, this).invoke()
                } else UriNullLogger(allLoaded, i, this).invoke()
            } else {
                logValue("Index not found $i for ${outputPaths.size}", tag)
            }
        } else BitmapNullLogger(allLoaded, i, this).invoke()
        index++
    }
    // Stays true on the "Index not found" branch; only the three null loggers clear it.
    onDone.invoke(allLoaded.element)
}
