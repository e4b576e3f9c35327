package app.data2

import app.data.runUpdate

import java.util.concurrent.Callable

/**
 * Marks one result of an EnhanceCreation row as saved: kind 0 the first (isSaved), 1 the second
 * (isSavedSecond).
 */
class SharedUpdateCallable(
  private val dao: EnhanceCreationStore,
  private val collectionKey: Long,
  private val kind: Int
) : Callable<Unit> {
  override fun call() {
    dao.database.runUpdate(if (kind == 0) dao.isSavedStatement else dao.isSavedSecondStatement,
        collectionKey, 1L)
  }
}
