// WorkManager's worker results (served) under their shrunk names: o_2 = failure, p_2 = retry.
package androidx.work

typealias o_2 = ListenableWorker.Result.Failure
typealias p_2 = ListenableWorker.Result.Retry
