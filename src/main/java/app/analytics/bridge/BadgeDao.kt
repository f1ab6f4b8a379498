package app.analytics.bridge

import adapter.EntityAdapter
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import com.milatra.ultrapushups.data.local.db.Badge
import java.util.concurrent.Callable

/**
 * Room DAO of table Badge: the insert, and the counts and collected dates that the badge checks
 * read. AppDatabase_Impl sets the database and the insert adapter.
 */
class BadgeDao {
    lateinit var database: RoomDatabase
    lateinit var insertionAdapter: EntityAdapter

    // In a transaction, so that the live queries over Badge refresh when it ends.
    suspend fun insert(badge: Badge) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertionAdapter.insert(badge)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    suspend fun countLevel1Badges(): Int? = countLevel(1)
    suspend fun countLevel2Badges(): Int? = countLevel(2)
    suspend fun countLevel3Badges(): Int? = countLevel(3)
    suspend fun countLevel4Badges(): Int? = countLevel(4)
    suspend fun countLevel5Badges(): Int? = countLevel(5)
    suspend fun countLevel6Badges(): Int? = countLevel(6)

    suspend fun fiveCookiesBadgesCollectedDate(): String? = collectedDate("5 Cookies Badges Collected")
    suspend fun fiveBronzeBadgesCollectedDate(): String? = collectedDate("5 Bronze Badges Collected")
    suspend fun fiveSilverBadgesCollectedDate(): String? = collectedDate("5 Silver Badges Collected")
    suspend fun fiveGoldBadgesCollectedDate(): String? = collectedDate("5 Gold Badges Collected")
    suspend fun fiveLegendBadgesCollectedDate(): String? = collectedDate("5 Legend Badges Collected")
    suspend fun fiveUnicornBadgesCollectedDate(): String? = collectedDate("5 Unicorn Badges Collected")

    private suspend fun countLevel(level: Int): Int? {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM Badge WHERE badgeLevel = ?", 1)
        query.bindLong(1, level.toLong())
        return first(query) { it.getInt(0) }
    }

    private suspend fun collectedDate(badgeName: String): String? {
        val query = RoomSQLiteQuery.acquire("SELECT collectedDate FROM Badge WHERE badgeName = ? LIMIT 1", 1)
        query.bindString(1, badgeName)
        return first(query) { it.getString(0) }
    }

    // Column 0 of the first row, or null when there is no row or the value is NULL.
    private suspend fun <T> first(query: RoomSQLiteQuery, read: (Cursor) -> T): T? =
        CoroutinesRoom.execute(database, false, CancellationSignal(), Callable {
            val cursor = DBUtil.query(database, query, false, null)
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) read(cursor) else null
            } finally {
                cursor.close()
                query.release()
            }
        })
}
