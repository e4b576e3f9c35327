/*
 * Room entity for one colorize result, keyed by collectionKey, holding the original image and
 * three result image paths, an isSelected number, three saved flags, three file paths and a
 * watermark flag.
 */
package com.gardevex.aiphotoenhancer.data.db.colorize

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * As a data class it gets equals, hashCode and copy based on every constructor field, unlike the
 * plain TalneDorCreation entity.
 */
@Entity
@Keep
data class ColorizeCreation (

    @PrimaryKey
    @ColumnInfo
    var collectionKey : Long,

    @ColumnInfo
    var originalImg: String?,   // path to original image

    @ColumnInfo
    var colorizedImg: String?, // path to Colorized image

    @ColumnInfo
    var enhancedImg: String?,

    @ColumnInfo
    var enhancedImgSecond: String?,

    @ColumnInfo
    var isSelected: Int,



    @ColumnInfo
    var isSaved: Boolean,
    @ColumnInfo
    var isSavedSecond: Boolean,
    @ColumnInfo
    var isSavedThird : Boolean,

    @ColumnInfo
    var filePath: String?,

    @ColumnInfo
    var filePathSecond: String?,

    @ColumnInfo
    var filePathThird: String?,

    @ColumnInfo
    var hasWatermark: Boolean

)
