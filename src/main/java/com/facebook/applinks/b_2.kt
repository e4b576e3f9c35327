package com.facebook.applinks

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase

import com.gardevex.aiphotoenhancer.models.Language
import java.util.Locale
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

  /**
   * The language screen's apply step: the chosen language becomes the process default, as
   * MainActivity's attachBaseContext sets it from "pd" on the next start.
   */
  @JvmStatic
  fun r(language: Language) {
    if (language.languageCode.isNotEmpty()) Locale.setDefault(Locale(language.languageCode))
  }
}
