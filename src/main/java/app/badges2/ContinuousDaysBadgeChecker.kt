/*
 * Awards at most one continuous-days badge per call to check. For six trailing windows of 5 to 500
 * days, it counts how many distinct calendar days have pushup rows. check runs six grouped queries
 * in turn through getDailyTotals, which runs raw SQL on the pushups DAO via CoroutinesRoom and
 * returns the rows as a list. It then compares each list's size with its window length, starting
 * from level 6. Because each threshold equals the window's day count, a badge needs at least one
 * row on every day in the window, today included.
 */
package app.badges2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.milatra.ultrapushups.data.local.db.AppDatabase_Impl
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel
import app.analytics.bridge.DbQueryCallable as DaoCallable
import com.milatra.ultrapushups.data.local.db.Badge

class ContinuousDaysBadgeChecker(private val viewModel: PushUpsViewModel) {

    suspend fun check() {
        // Grouping by the date with its weekday appended gives one row per calendar day, since the
        // weekday follows from the date. A day whose rows all have totalCount 0 still forms a
        // group and counts. For example, rows on today and each of the four prior days give five
        // groups, so fiveDayList.size is 5 and the level 1 branch can match. One missing day
        // leaves 4.
        val fiveDayList = getDailyTotals("SELECT SUM(totalCount) as count from PushUps WHERE DATETIME(createdAt) >= DATETIME('now','start of day','-4 days') AND DATETIME(createdAt) <= DATETIME('now','start of day','24 Hours') GROUP BY strftime('%Y-%m-%d %w',createdAt)", 9)
        val tenDayList = getDailyTotals("SELECT SUM(totalCount) as count from PushUps WHERE DATETIME(createdAt) >= DATETIME('now','start of day','-9 days') AND DATETIME(createdAt) <= DATETIME('now','start of day','24 Hours') GROUP BY strftime('%Y-%m-%d %w',createdAt)", 10)
        val twentyFiveDayList = getDailyTotals("SELECT SUM(totalCount) as count from PushUps WHERE DATETIME(createdAt) >= DATETIME('now','start of day','-24 days') AND DATETIME(createdAt) <= DATETIME('now','start of day','24 Hours') GROUP BY strftime('%Y-%m-%d %w',createdAt)", 11)
        val fiftyDayList = getDailyTotals("SELECT SUM(totalCount) as count from PushUps WHERE DATETIME(createdAt) >= DATETIME('now','start of day','-49 days') AND DATETIME(createdAt) <= DATETIME('now','start of day','24 Hours') GROUP BY strftime('%Y-%m-%d %w',createdAt)", 12)
        val hundredDayList = getDailyTotals("SELECT SUM(totalCount) as count from PushUps WHERE DATETIME(createdAt) >= DATETIME('now','start of day','-99 days') AND DATETIME(createdAt) <= DATETIME('now','start of day','24 Hours') GROUP BY strftime('%Y-%m-%d %w',createdAt)", 13)
        val fiveHundredDayList = getDailyTotals("SELECT SUM(totalCount) as count from PushUps WHERE DATETIME(createdAt) >= DATETIME('now','start of day','-499 days') AND DATETIME(createdAt) <= DATETIME('now','start of day','24 Hours') GROUP BY strftime('%Y-%m-%d %w',createdAt)", 14)

        // Highest level first, so only one badge reaches addContinuousDaysBadge per call. A null
        // list fails its own branch and falls through to the next smaller window rather than
        // ending the check.
        when {
            // The 500-day window spans 500 calendar days, so reaching 500 groups needs a row on
            // each of them. A gap anywhere in that window sends the check on to the 100-day list.
            fiveHundredDayList != null && fiveHundredDayList.size >= 500 -> {
                viewModel.addContinuousDaysBadge(
                    Badge(title = "500 Continuous Days", level = 6, category = "Continuous Days Badges")
                )
            }
            hundredDayList != null && hundredDayList.size >= 100 -> {
                viewModel.addContinuousDaysBadge(
                    Badge(title = "100 Continuous Days", level = 5, category = "Continuous Days Badges")
                )
            }
            fiftyDayList != null && fiftyDayList.size >= 50 -> {
                viewModel.addContinuousDaysBadge(
                    Badge(title = "50 Continuous Days", level = 4, category = "Continuous Days Badges")
                )
            }
            twentyFiveDayList != null && twentyFiveDayList.size >= 25 -> {
                viewModel.addContinuousDaysBadge(
                    Badge(title = "25 Continuous Days", level = 3, category = "Continuous Days Badges")
                )
            }
            tenDayList != null && tenDayList.size >= 10 -> {
                viewModel.addContinuousDaysBadge(
                    Badge(title = "10 Continuous Days", level = 2, category = "Continuous Days Badges")
                )
            }
            fiveDayList != null && fiveDayList.size >= 5 -> {
                viewModel.addContinuousDaysBadge(
                    Badge(title = "5 Continuous Days", level = 1, category = "Continuous Days Badges")
                )
            }
        }
    }

    // Runs one query returning a total per day; the list size is the number of days with pushups.
    private suspend fun getDailyTotals(sql: String, queryId: Int): List<*>? {
        val dao = viewModel.dataManager.localDataSource.database.pushUpsDao()
        // The second argument is zero because the windows are written directly into the SQL text.
        val query = RoomSQLiteQuery.acquire(sql, 0)
        // A new signal for each query lets the running query be cancelled along with the calling
        // coroutine.
        val signal = CancellationSignal()
        val callable = DaoCallable(dao, query, queryId)
        // A null result is returned as null rather than as an empty list, and check treats it as
        // not qualifying.
        return CoroutinesRoom.execute(dao.dependency as AppDatabase_Impl, false, signal, callable) as List<*>?
    }
}
