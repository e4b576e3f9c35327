/*
 * Room entity for one background-removal result, keyed by collectionKey, with image paths, a saved
 * flag and file path, and a watermark flag.
 */
package com.gardevex.aiphotoenhancer.data.db.bg_remover

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This is a plain class, so two rows with equal columns are still unequal under equals.
 */
@Entity
@Keep
class TalneDorCreation (

    @PrimaryKey
    @ColumnInfo
    var collectionKey : Long,

    @ColumnInfo
    var originalImg: String?,   // path to original image

    @ColumnInfo
    var bgRemovedImg: String?, // path to backgroundRemoved image

    @ColumnInfo
    var isSaved: Boolean,

    @ColumnInfo
    var filePath: String?,

    @ColumnInfo
    var hasWatermark: Boolean
)
