/*
 * Saves the target badge only when its level beats today's best level in the after-8PM category,
 * which is read through a raw Room query.
 */
package app.badges2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.milatra.ultrapushups.data.local.db.AppDatabase_Impl
import app.analytics.bridge.BadgeCollectedCallable
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel
import com.milatra.ultrapushups.data.local.db.Badge

suspend fun BadgeAfter8PmCheck(viewModel: PushUpsViewModel, target: Badge) {
    // Highest level of this category collected today, 0 if none
    val badgeDao = viewModel.dataManager.localDataSource.database.badgeDao()
    // The query has no placeholders, so it takes zero bind arguments; in SQLite, DATE('now') gives
    // the UTC date.
    val query = RoomSQLiteQuery.acquire(
        "SELECT badgeLevel from Badge WHERE badgeCategory ='Push Ups After 8PM Badges' AND DATE(collectedDate) == DATE('now') ORDER BY badgeLevel DESC LIMIT 1", 0
    )
    val signal = CancellationSignal()
    val todayLevel = CoroutinesRoom.execute(
        badgeDao.database as AppDatabase_Impl, false,
        signal,
        BadgeCollectedCallable(badgeDao, query, 12)
    ) as Int?
    val bestToday = todayLevel ?: 0
    // With bestToday 2, a level 3 target is saved and a level 2 target is skipped, so a level is
    // not saved twice in one day.
    if (target.level > bestToday) {
        viewModel.dataManager.saveBadge(target)
    }
}
