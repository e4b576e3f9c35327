// Stand-in for WorkManager's AbstractFuture.Cancellation (private in the served library) under its
// shrunk name: the state of a cancelled future.
package f1

class a_2
