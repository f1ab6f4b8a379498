package sqlitedb

import android.database.Cursor

interface SqliteDatabase {
    fun query(sql: String): Cursor

    fun execSql(sql: String)
}
