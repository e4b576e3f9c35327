/*
 * Room row keyed by collectionKey, storing an original image with two enhanced images, two saved
 * flags and two file paths.
 */
package com.gardevex.aiphotoenhancer.data.db.enhance

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With no tableName given, Room names this table after the class.
 */
@Entity
@Keep
data class EnhanceCreation(
    @PrimaryKey
    var collectionKey: Long,
    var originalImg: String?,
    var enhancedImg: String?,
    var enhancedImgSecond: String?,
    var isSelected: Int,
    var isSaved: Boolean,
    var isSavedSecond: Boolean,
    var filePath: String?,
    var filePathSecond: String?,
    var hasWatermark: Boolean
)
