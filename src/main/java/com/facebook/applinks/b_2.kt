package com.facebook.applinks

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase

import java.util.concurrent.Callable

/**
 * Shrunk name of Room's CoroutinesRoom.execute as the DAO callers call it: runs the callable in a
 * transaction off the calling coroutine's thread.
 */
object b_2 {
  @JvmStatic
  suspend fun <R> e(database: RoomDatabase, callable: Callable<R>): R =
      CoroutinesRoom.execute(database, true, callable)

  /**
   * EmojiCompat's metadata list reader, merged under this name: hands on the mapped font, whose
   * metadata MetadataRepo.create reads (see com.google.firebase.messaging.o_2).
   */
  @JvmStatic
  fun l(buffer: java.nio.ByteBuffer): java.nio.ByteBuffer = buffer.duplicate()
}
