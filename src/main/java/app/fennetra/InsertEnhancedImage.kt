/*
 * Inserts a database row for a creation time that pairs the given original image with the final
 * response image of the view model's image at index, then logs the insert.
 */
package app.fennetra

import android.content.Context
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation

suspend fun FenneTraViewModel.insertEnhancedImage(
    context: Context,
    creationTime: Long,
    originalImage: String,
    index: Int
) {
    AIEnhancerDB.getDatabase(context)?.enhanceCreationDao()?.apply {
        val image = images[index]
        insert(
            EnhanceCreation(
                creationTime,
                originalImage,
                image.finalResponseImage,
                null,
                1,
                false,
                false,
                null,
                null,
                false
            )
        )
    }
    // This log runs even when no database was returned and nothing was inserted.
    logValue("insertingUpdatingInDb: original & enhance image added to db at " + creationTime, tag)
}
