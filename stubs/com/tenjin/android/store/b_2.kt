// Stand-in for a shrunk runnable under its kind: kind 20 is ConstraintTrackingWorker's listener on
// its delegate's future: a retry when the constraints became unmet meanwhile, else the delegate's
// result.
package com.tenjin.android.store

import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.task2.b
import app.task2.c
import app.task2.d
import com.google.common.util.concurrent.ListenableFuture

class b_2(private val kind: Int, private val a: Any, private val b: Any) : Runnable {
    override fun run() {
        if (kind != 20) return
        val worker = a as ConstraintTrackingWorker
        @Suppress("UNCHECKED_CAST")
        val inner = b as ListenableFuture<ListenableWorker.Result>
        synchronized(worker.b) {
            if (worker.c) worker.d.set(ListenableWorker.Result.retry()) else worker.d.setFuture(inner)
        }
    }
}
