// Stand-ins for WorkManager names FileUtil.checkContentUriWorkerLimit uses: h() = the database's
// WorkSpec store (workSpecDao, whose database is the WorkDatabase itself), and
// contentUriTriggerWorkersLimit, which the served work-runtime 2.8.1 does not have yet (2.9's
// default, 8).
package app.util

import androidx.room.RoomDatabase
import androidx.work.Configuration
import androidx.work.impl.WorkDatabase

class WorkSpecStore(@JvmField val database: RoomDatabase)

fun WorkDatabase.h(): WorkSpecStore = WorkSpecStore(this)

val Configuration.contentUriTriggerWorkersLimit: Int get() = 8
