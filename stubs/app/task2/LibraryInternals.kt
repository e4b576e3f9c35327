// The served libraries' members that TaskRunner's merged library bodies reach under shrunk names
// (Material's SideSheetBehavior, AndroidX core's FontInfo, WorkManager's ConstraintTrackingWorker,
// Data, WorkerFactory, WorkDatabase and WorkManagerImpl). Members private in the served classes are
// reached by reflection.
package app.task2

import androidx.core.provider.FontsContractCompat
import androidx.customview.widget.ViewDragHelper
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.material.sidesheet.SideSheetBehavior
import java.util.concurrent.Executor

private fun Any.field(owner: Class<*>, name: String): java.lang.reflect.Field =
    owner.getDeclaredField(name).apply { isAccessible = true }

/** The side sheet's drag helper. */
val SideSheetBehavior<*>.i: ViewDragHelper?
    get() = field(SideSheetBehavior::class.java, "viewDragHelper").get(this) as ViewDragHelper?

/** The side sheet's state. */
val SideSheetBehavior<*>.h: Int get() = state

/** setStateInternal: the side sheet takes [state] without settling to it. */
fun SideSheetBehavior<*>.w(state: Int) {
    SideSheetBehavior::class.java.getDeclaredMethod("setStateInternal", Int::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(this, state)
}

/** continueSettling(true): whether the drag helper is still settling. */
fun ViewDragHelper.f(): Boolean = continueSettling(true)

/** The fetched font's result code and address. */
val FontsContractCompat.FontInfo.e: Int get() = resultCode
val FontsContractCompat.FontInfo.a: android.net.Uri get() = uri

/** The worker's parameters, lock, constraints-unmet flag, result future and delegate. */
val ConstraintTrackingWorker.a: WorkerParameters
    get() = field(ConstraintTrackingWorker::class.java, "workerParameters").get(this) as WorkerParameters
val ConstraintTrackingWorker.b: Any
    get() = field(ConstraintTrackingWorker::class.java, "lock").get(this)!!
val ConstraintTrackingWorker.c: Boolean
    get() = field(ConstraintTrackingWorker::class.java, "areConstraintsUnmet").getBoolean(this)
@Suppress("UNCHECKED_CAST")
val ConstraintTrackingWorker.d: SettableFuture<ListenableWorker.Result>
    get() = field(ConstraintTrackingWorker::class.java, "future").get(this) as SettableFuture<ListenableWorker.Result>
var ConstraintTrackingWorker.e: ListenableWorker?
    get() = delegate
    set(value) = field(ConstraintTrackingWorker::class.java, "delegate").set(this, value)

/** The future's state as the merged body reads it: a cancellation once it is cancelled. */
val SettableFuture<*>.a: Any? get() = if (isCancelled) f1.a_2() else null

/** set(result). */
fun SettableFuture<ListenableWorker.Result>.i(result: ListenableWorker.Result): Boolean = set(result)

/** getString(key). */
fun Data.b(key: String): String? = getString(key)

/** createWorkerWithDefaultFallback. */
fun WorkerFactory.a(context: android.content.Context, className: String, parameters: WorkerParameters): ListenableWorker? =
    createWorkerWithDefaultFallback(context, className, parameters)

/** The database, constraint trackers and task executor of WorkManager. */
val WorkManagerImpl.c: WorkDatabase get() = workDatabase
val WorkManagerImpl.j: androidx.work.impl.constraints.trackers.Trackers get() = trackers
val WorkManagerImpl.d: TaskExecutor get() = workTaskExecutor

/** The serial task executor. */
val TaskExecutor.b: Executor get() = serialTaskExecutor

/** workSpecDao(). */
fun WorkDatabase.h(): WorkSpecDao = workSpecDao()

/** getWorkSpec(id). */
fun WorkSpecDao.p(id: String): WorkSpec? = getWorkSpec(id)
