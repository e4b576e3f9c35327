/*
 * Defines a WorkManager coroutine worker whose doWork moves onto the IO dispatcher and returns a
 * success result.
 */
package com.gardevex.aiphotoenhancer.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationWorker(val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // Returning success tells WorkManager this run is finished, so it will not retry it.
        return withContext(Dispatchers.IO) {
            Result.success()
        }
    }
}
