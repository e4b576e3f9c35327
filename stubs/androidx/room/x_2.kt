// Stand-in for the shrunk holder of RoomSQLiteQuery.acquire (room-runtime): a(argCount, sql).
package androidx.room

object x_2 {
    @JvmStatic
    fun a(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
