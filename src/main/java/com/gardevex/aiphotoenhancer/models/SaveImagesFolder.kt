/*
 * Groups SaveImages entries under a folder name, and each instance gets its own new empty list by
 * default.
 */
package com.gardevex.aiphotoenhancer.models

data class SaveImagesFolder(
    val folderName: String,
    val savedImagesList: MutableList<SaveImages> = mutableListOf()
)
