/*
 * An IOException whose message is the file path, then " -> target" when a target is given, then ":
 * reason" when a reason is given.
 */
package app.io

import java.io.File
import java.io.IOException

open class FileSystemException : IOException {
  /**
   * Null target or reason parts are left out, so File("a") with reason "denied" gives "a: denied".
   */
  constructor(file: File, target: File?, reason: String?) : super(buildString {
    append(file.toString())
    if (target != null) {
      append(" -> $target")
    }
    if (reason != null) {
      append(": $reason")
    }
  })

  constructor(message: String?) : super(message)
}
