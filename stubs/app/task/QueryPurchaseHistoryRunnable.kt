// Stand-in for the Facebook SDK's purchase-history query task (shrunk into the app's task package):
// the follow-up run after the details query; no purchases are logged here.
package app.task

class QueryPurchaseHistoryRunnable : Runnable {
    override fun run() {}
}
