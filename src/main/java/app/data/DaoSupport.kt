package app.data

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.Callable

/*
 * What Room's generated DAOs repeat in every method, shared by the four creation DAOs.
 */

/** Binds the values in order, then the key, and runs the shared statement in a transaction. */
fun RoomDatabase.runUpdate(statement: SharedSQLiteStatement, collectionKey: Long, vararg values: Any?) {
  assertNotSuspendingTransaction()
  val _stmt = statement.acquire()
  values.forEachIndexed { i, value ->
    when (value) {
      null -> _stmt.bindNull(i + 1)
      is Long -> _stmt.bindLong(i + 1, value)
      is Int -> _stmt.bindLong(i + 1, value.toLong())
      is Boolean -> _stmt.bindLong(i + 1, if (value) 1L else 0L)
      else -> _stmt.bindString(i + 1, value.toString())
    }
  }
  _stmt.bindLong(values.size + 1, collectionKey)
  try {
    beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      setTransactionSuccessful()
    } finally {
      endTransaction()
    }
  } finally {
    statement.release(_stmt)
  }
}

/** The first column of the first row as an Int, 0 when there is no row. */
fun RoomDatabase.queryInt(sql: String, collectionKey: Long): Int {
  val _query = RoomSQLiteQuery.acquire(sql, 1)
  _query.bindLong(1, collectionKey)
  assertNotSuspendingTransaction()
  val _cursor = query(_query, null)
  try {
    return if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
  } finally {
    _cursor.close()
    _query.release()
  }
}

/** Every row of one table, observed: the list is read again when the table changes. */
fun <T> RoomDatabase.observeAll(table: String, row: (Cursor) -> T): LiveData<List<T>> {
  val _query = RoomSQLiteQuery.acquire("SELECT * FROM " + table, 0)
  return invalidationTracker.createLiveData(arrayOf(table), false, object : Callable<List<T>?> {
    override fun call(): List<T>? {
      val _cursor = this@observeAll.query(_query, null)
      try {
        val _result = ArrayList<T>(_cursor.count)
        while (_cursor.moveToNext()) _result.add(row(_cursor))
        return _result
      } finally {
        _cursor.close()
      }
    }

    protected fun finalize() {
      _query.release()
    }
  })
}

fun SupportSQLiteStatement.bindText(index: Int, value: String?) {
  if (value == null) bindNull(index) else bindString(index, value)
}

fun SupportSQLiteStatement.bindFlag(index: Int, value: Boolean) = bindLong(index, if (value) 1L else 0L)

fun Cursor.text(column: String): String? {
  val index = getColumnIndexOrThrow(column)
  return if (isNull(index)) null else getString(index)
}

fun Cursor.flag(column: String): Boolean = getInt(getColumnIndexOrThrow(column)) != 0

fun Cursor.number(column: String): Long = getLong(getColumnIndexOrThrow(column))
