// Stand-in for the shrunk name of WorkManager's WorkContinuationImpl.
package workchain

typealias WorkChain = androidx.work.impl.WorkContinuationImpl
