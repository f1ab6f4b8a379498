/*
 * Saves the target badge only if its level exceeds the highest before-8AM level collected today,
 * found by a raw Room query.
 */
package app.badges2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.milatra.ultrapushups.data.local.db.AppDatabase_Impl
import app.analytics.bridge.BadgeCollectedCallable
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel
import com.milatra.ultrapushups.data.local.db.Badge

suspend fun BadgeBefore8AmCheck(viewModel: PushUpsViewModel, target: Badge) {
    // Highest level of this category collected today, 0 if none
    val badgeDao = viewModel.dataManager.localDataSource.database.badgeDao()
    val query = RoomSQLiteQuery.acquire(
        "SELECT badgeLevel from Badge WHERE badgeCategory ='Push Ups Before 8AM Badges' AND DATE(collectedDate) == DATE('now') ORDER BY badgeLevel DESC LIMIT 1", 0
    )
    val signal = CancellationSignal()
    // Runs the query outside a transaction; a null result means no row matched, and the next line
    // turns that into 0.
    val todayLevel = CoroutinesRoom.execute(
        badgeDao.database as AppDatabase_Impl, false,
        signal,
        BadgeCollectedCallable(badgeDao, query, 11)
    ) as Int?
    val bestToday = todayLevel ?: 0
    // With no badge today, bestToday is 0, so any target whose level is above 0 is saved.
    if (target.level > bestToday) {
        viewModel.dataManager.saveBadge(target)
    }
}
