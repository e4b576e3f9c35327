/*
 * Room row keyed by collectionKey, storing faceswapedImg with two enhanced images, three saved
 * flags and three file paths.
 */
package com.gardevex.aiphotoenhancer.data.db.galberio

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Without autoGenerate, every collectionKey is set by the caller rather than Room.
 */
@Entity
@Keep
data class GalbeRioCreation(
    @PrimaryKey
    var collectionKey: Long,
    var faceswapedImg: String?,
    var enhancedImg: String?,
    var enhancedImgSecond: String?,
    var isSelected: Int,
    var isSaved: Boolean,
    var isSavedSecond: Boolean,
    var isSavedThird: Boolean,
    var filePath: String?,
    var filePathSecond: String?,
    var filePathThird: String?,
    var hasWatermark: Boolean
)
