package app.database

import app.data.runUpdate

import image.ImageDao

import java.util.concurrent.Callable

/**
 * Stores an enhanced result of a ColorizeCreation row and selects it: kind 0 the first
 * (enhancedImg, isSelected 2), 1 the second (enhancedImgSecond, isSelected 3).
 */
class InsertImageCallable(
  private val dao: ImageDao,
  private val imagePath: String?,
  private val collectionKey: Long,
  private val kind: Int
) : Callable<Unit> {
  override fun call() {
    if (kind == 0) {
      dao.database.runUpdate(dao.enhancedImgStatement, collectionKey, imagePath, 2)
    } else {
      dao.database.runUpdate(dao.enhancedImgSecondStatement, collectionKey, imagePath, 3)
    }
  }
}
