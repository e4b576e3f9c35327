// Lottie's network cache file extension (served) under the name the merged holder gives it, with
// the suffix it reads.
package app.delegate

import com.airbnb.lottie.network.FileExtension

typealias CacheFileType = FileExtension

val CacheFileType.suffix: String get() = extension
