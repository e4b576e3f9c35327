/*
 * Holds a process's name, pid, importance and default-process flag. Two instances are equal only
 * when all four fields match, and the hash mixes the same four fields by multiplying by 31 at each
 * step. A true default flag adds 1 and a false one adds 0.
 */
package firebase.sessions

/**
 * Details about a process: its name, pid, importance and whether it is the default process.
 */
class ProcessDetails(
  val processName: String,
  val pid: Int,
  val importance: Int,
  val isDefaultProcess: Boolean
) {

  override fun equals(other: kotlin.Any?) : Boolean {
    if (this === other) return true

    if (other !is ProcessDetails) return false

    if (processName != other.processName) return false

    if (pid != other.pid) return false

    if (importance != other.importance) return false

    if (isDefaultProcess != other.isDefaultProcess) return false

    return true
  }

  override fun hashCode() : Int {
    var result = processName.hashCode()
    result = 31 * result + pid
    result = 31 * result + importance
    result = 31 * result + (if (isDefaultProcess) 1 else 0)
    return result
  }

  override fun toString() = "ProcessDetails(processName=$processName, pid=$pid, importance=$importance, isDefaultProcess=$isDefaultProcess)"
}
