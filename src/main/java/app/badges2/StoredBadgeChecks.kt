package app.badges2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.analytics.bridge.BadgeCollectedCallable
import com.milatra.ultrapushups.data.local.db.Badge
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel

// Whether a club or seven-day badge of this level is already stored for the running week (from
// Monday), month or last seven days: UTC days, as in the queries that count the push-ups.
suspend fun PushUpsViewModel.hasWeeklyClubBadge(level: Int) =
    stored("badgeCategory = 'Weekly Club Badges' AND badgeLevel = ? AND DATETIME(collectedDate) >= DATETIME('now','start of day','weekday 0','-6 days')", level)

suspend fun PushUpsViewModel.hasMonthlyClubBadge(level: Int) =
    stored("badgeCategory = 'Monthly Club Badges' AND badgeLevel = ? AND DATETIME(collectedDate) >= DATETIME('now','start of month')", level)

suspend fun PushUpsViewModel.hasSevenDaysBadge(level: Int) =
    stored("badgeCategory = 'Push Ups For 7 Days Badges' AND badgeLevel = ? AND DATETIME(collectedDate) >= DATETIME('now','start of day','-6 days')", level)

// The continuous-day and challenge milestones are stored once: their checks run each time home opens.
suspend fun PushUpsViewModel.saveMilestone(badge: Badge) {
    if (!stored("badgeName = ?", badge.title)) MilestoneBadgeSave(this, badge)
}

private suspend fun PushUpsViewModel.stored(where: String, value: Any): Boolean {
    val badgeDao = dataManager.localDataSource.database.badgeDao()
    val query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM Badge WHERE $where", 1)
    if (value is Int) query.bindLong(1, value.toLong()) else query.bindString(1, value.toString())
    val count = CoroutinesRoom.execute(badgeDao.database, false, CancellationSignal(), BadgeCollectedCallable(badgeDao, query, 0))
    return (count ?: 0) > 0
}
