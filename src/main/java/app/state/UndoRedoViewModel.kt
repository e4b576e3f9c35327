package app.state

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import app.bitmap.logValue

class UndoRedoViewModel : ViewModel() {
  val history = ArrayList<Bitmap>() ///        history list
  var index = 0 ///        Pointer to the last edit

  val logTag = "UndoRedoVM"

  /** The edit screen's names for the pointer and the list. */
  var currentIndex: Int
    get() = index
    set(value) { index = value }
  val bitmapHistory: MutableList<Bitmap> get() = history

  fun addBitmap(newBitmap: Bitmap) {
    val logMsg = "Before:\n" +
      "current index: $index\t" +
      "size: ${history.size}\t" +
      "list: $history"

    logValue(logMsg, logTag)

    try {
      ///            remove top edits from the stack if necessary
      if (index != history.lastIndex) {
        // Edits after index are dropped before adding. For example, with size 5 and index 2,
        // entries 3 and 4 go, then the add gives size 4 and index 3.
        history.subList(index + 1, history.size).clear()
      }

      ///            add the new edit to the stack
      history.add(newBitmap)

      ///            increment pointer
      index++
    } catch (e: IndexOutOfBoundsException) {
      // The error is logged, and the method still writes the "After" log.
      logValue("error: $e", logTag)
    }

    val logMsg2 = "After:\n" +
      "current index: $index\t" +
      "size: ${history.size}\t" +
      "list: $history"

    logValue(logMsg2, logTag)
  }
}
