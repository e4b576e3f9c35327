package app.data.db

import app.data.runUpdate

import image.ImageDao

import java.util.concurrent.Callable

/**
 * Marks one result of a ColorizeCreation row as saved: kind 0 the colorized image (isSaved), 1 and
 * 2 the enhanced ones (isSavedSecond, isSavedThird).
 */
class ImageDaoTask(
  private val dao: ImageDao,
  private val collectionKey: Long,
  private val kind: Int
) : Callable<Unit> {
  override fun call() {
    val statement = when (kind) {
      0 -> dao.isSavedStatement
      1 -> dao.isSavedSecondStatement
      else -> dao.isSavedThirdStatement
    }
    dao.database.runUpdate(statement, collectionKey, 1L)
  }
}
