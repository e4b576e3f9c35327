// WorkManager's WorkManagerImpl (served) under its shrunk name: d = getInstance(context).
package V0

import android.content.Context
import androidx.work.impl.WorkManagerImpl

object p_2 {
    @JvmStatic
    fun d(context: Context): WorkManagerImpl = WorkManagerImpl.getInstance(context)
}
