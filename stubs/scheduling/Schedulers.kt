// WorkManager's Scheduler and Schedulers (served, work-runtime 2.8.1) under the names the merged
// TaskRunnable imports.
package scheduling

typealias Scheduler = androidx.work.impl.Scheduler

typealias Schedulers = androidx.work.impl.Schedulers
