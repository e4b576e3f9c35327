/*
 * Pairs a folder name with a mutable list of strings, empty by default.
 */
package com.gardevex.aiphotoenhancer.models

data class MyCreationsFolder(val folderName: String, val myCreationsList: MutableList<String> = mutableListOf()) {
}
