// Stand-in for the shrunk SuccessContinuation after the defaults are put in the cache (kind 0):
// it ends the chain.
package A5

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class c_2(val kind: Int) : SuccessContinuation<B5.f_2, Void?> {
    override fun then(result: B5.f_2?): Task<Void?> = Tasks.forResult(null)
}
