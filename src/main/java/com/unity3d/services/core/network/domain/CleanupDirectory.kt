/*
 * Prunes a cache directory in two passes. First, every regular file beneath it that was last
 * modified longer ago than the lifetime is deleted. Then, if the rest still exceeds the limit of
 * megabytes times 1,048,576 bytes, the oldest remaining files are deleted until the total fits.
 */
package com.unity3d.services.core.network.domain

import java.io.File
import kotlin.io.walk

class CleanupDirectory() {
    operator fun invoke(
        directory: File,
        cacheSizeLimitMB: Int,
        fileLifetimeMs: Long
    ) {
        require(directory.exists() && directory.isDirectory) { "Directory does not exist or is not a directory: $directory" }

        // The sequence is lazy, so the directory tree is walked again by both the sum and the
        // forEach below.
        val cachedFiles = directory.walk()
            .filter(File::isFile)

        var totalSize = cachedFiles.sumOf { it.length() }
        val timeNow = System.currentTimeMillis()

        val expiredFiles = mutableListOf<File>()
        val remainingFiles = mutableListOf<File>()

        cachedFiles.forEach { file ->
            if (file.lastModified() + fileLifetimeMs < timeNow) {
                expiredFiles.add(file)
            } else {
                remainingFiles.add(file)
            }
        }

        val freedSpace = expiredFiles.sumOf { it.length() }
        totalSize -= freedSpace

        expiredFiles.forEach { it.delete() }

        // The fold gives the running total after each oldest file is removed. With a
        // 1,048,576-byte limit and 1,500,000 bytes left, removing 300,000 and then 200,000 reaches
        // 1,000,000 and stops. If no prefix fits, every remaining file is deleted.
        if (totalSize > cacheSizeLimitMB * 1_048_576) {
            // oldest files first, until the remaining size fits the limit
            val additionalFiles = remainingFiles
                .asSequence()
                .sortedBy { it.lastModified() }
                .runningFold(Pair(totalSize, emptyList<File>())) { acc, file ->
                    Pair(acc.first - file.length(), acc.second + file)
                }
                .firstOrNull { it.first <= cacheSizeLimitMB * 1_048_576 }
                ?.second
                ?: remainingFiles
            additionalFiles.forEach { it.delete() }
        }
    }
}
