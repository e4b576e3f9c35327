// Stand-ins for Firebase Crashlytics' report file store (not served): the report directories under
// a root, deleting a list of files, and the null-safe listing of a directory.
package storage

import java.io.File

class ReportStore(root: File) {
    class Dirs(root: File) {
        @JvmField val reportsDir = File(root, "reports")
        @JvmField val priorityReportsDir = File(root, "priority-reports")
        @JvmField val nativeReportsDir = File(root, "native-reports")
    }

    @JvmField val files = Dirs(root)

    companion object {
        @JvmStatic
        fun deleteFiles(files: List<File>) {
            for (file in files) file.delete()
        }
    }
}

object ReportFiles {
    @JvmStatic
    fun toFileList(files: Array<File>?): List<File> = files?.toList() ?: emptyList()
}
