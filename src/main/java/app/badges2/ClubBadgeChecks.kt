package app.badges2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.analytics.bridge.BadgeCollectedCallable
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel

// Whether a club or seven-day badge of this level is already stored for the running week (from
// Monday), month or last seven days: UTC days, as in the queries that count the push-ups.
suspend fun PushUpsViewModel.checkWeeklyClubBadge(level: Int) =
    collected("Weekly Club Badges", level, "'start of day','weekday 0','-6 days'")

suspend fun PushUpsViewModel.checkMonthlyClubBadge(level: Int) =
    collected("Monthly Club Badges", level, "'start of month'")

suspend fun PushUpsViewModel.checkPushUps7DaysBadge(level: Int) =
    collected("Push Ups For 7 Days Badges", level, "'start of day','-6 days'")

private suspend fun PushUpsViewModel.collected(category: String, level: Int, since: String): Boolean {
    val badgeDao = dataManager.localDataSource.database.badgeDao()
    val query = RoomSQLiteQuery.acquire(
        "SELECT COUNT(id) FROM Badge WHERE badgeCategory = ? AND badgeLevel = ? AND DATETIME(collectedDate) >= DATETIME('now',$since)", 2
    )
    query.bindString(1, category)
    query.bindLong(2, level.toLong())
    val count = CoroutinesRoom.execute(badgeDao.database, false, CancellationSignal(), BadgeCollectedCallable(badgeDao, query, 0))
    return (count ?: 0) > 0
}
