package app.data.tasks

import app.data.runUpdate

import talnedor.TalneDorDao

import java.util.concurrent.Callable

/**
 * Writes isSaved of a TalneDorCreation row, which has one result only; saved is 1.
 */
class PhotoTaskCallable(
  private val dao: TalneDorDao,
  private val collectionKey: Long,
  private val saved: Int
) : Callable<Unit> {
  override fun call() {
    dao.database.runUpdate(dao.isSavedStatement, collectionKey, saved)
  }
}
