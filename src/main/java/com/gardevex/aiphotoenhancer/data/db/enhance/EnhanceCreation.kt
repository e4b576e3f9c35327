package com.gardevex.aiphotoenhancer.data.db.enhance

import androidx.annotation.Keep

@Keep
data class EnhanceCreation(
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
