// Stand-in for a shrunk SDK class that holds an executor with a kind number.
package executors

import java.util.concurrent.Executor

class ExecutorHolder(@JvmField val executor: Executor, @JvmField val kind: Int)
