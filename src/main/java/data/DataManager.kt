package data

import androidx.lifecycle.LiveData
import androidx.room.RoomSQLiteQuery
import app.analytics.bridge.DbQueryCallable
import com.milatra.ultrapushups.data.local.db.Badge
import local.DaoProvider
import prefs.PreferencesStore

/** The app's one repository: the database through localDataSource, and the settings. */
class DataManager(@JvmField val localDataSource: DaoProvider, @JvmField val preferences: PreferencesStore) {

    // The table stamps the row with its collected date. The badge checks decide whether to store.
    suspend fun insertBadge(badge: Badge) = localDataSource.database.badgeDao().insert(badge)

    suspend fun saveBadge(badge: Badge) = insertBadge(badge)

    /**
     * The weekdays of this week (Monday to Sunday, UTC as the other queries) that have a session,
     * as strftime's %w: 0 for Sunday, 1 to 6 for Monday to Saturday.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeStreakDays(): LiveData<List<Int>> {
        val dao = localDataSource.database.pushUpsDao()
        val query = RoomSQLiteQuery.acquire(
            "SELECT strftime('%w',createdAt) as day from PushUps WHERE DATETIME(createdAt) >= DATETIME('now','start of day','weekday 0','-6 days') AND DATETIME(createdAt) < DATETIME('now','start of day','weekday 0','+1 day') GROUP BY day", 0
        )
        return localDataSource.database.invalidationTracker.createLiveData(arrayOf("PushUps"), DbQueryCallable(dao, query, 8)) as LiveData<List<Int>>
    }
}
