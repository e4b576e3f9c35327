// WorkManager's generationalId(WorkSpec) (served, WorkSpecKt) under the name the merged dispatcher
// calls.
package mapping

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId

object WorkIdMapper {
    @JvmStatic
    fun toGenerationalId(spec: WorkSpec): WorkGenerationalId = spec.generationalId()
}
