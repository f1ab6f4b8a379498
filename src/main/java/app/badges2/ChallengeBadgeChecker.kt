/*
 * Awards at most one challenge badge per call to check. It sums the postedAChallenge column of the
 * Pushups table over six trailing day windows and passes the highest level that qualifies to the
 * view model. check runs the six queries one after another through countChallengesPosted, which
 * reaches the pushups DAO through the view model's data manager and runs raw SQL via
 * CoroutinesRoom. Each window's threshold equals its length in days, so a badge needs a sum
 * averaging at least one per day.
 */
package app.badges2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.milatra.ultrapushups.data.local.db.AppDatabase_Impl
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel
import app.analytics.bridge.DbQueryCallable as DaoCallable
import com.milatra.ultrapushups.data.local.db.Badge

class ChallengeBadgeChecker(private val viewModel: PushUpsViewModel) {
    suspend fun check() {
        // Each window starts at midnight a set number of days back and ends at the next midnight,
        // so '-6 days' covers today plus the six days before it, which is seven calendar days. The
        // other windows use one less than their day count in the same way. All six sums are
        // queried before any is tested, even when the 250-day total alone decides the result.
        val sevenDays = countChallengesPosted("SELECT SUM(postedAChallenge) as challengesCount from Pushups WHERE DATETIME(createdAt) >= DATETIME('now','start of day','-6 days') AND DATETIME(createdAt) <= DATETIME('now','start of day','24 Hours')", 16)
        val fourteenDays = countChallengesPosted("SELECT SUM(postedAChallenge) as challengesCount from Pushups WHERE DATETIME(createdAt) >= DATETIME('now','start of day','-13 days') AND DATETIME(createdAt) <= DATETIME('now','start of day','24 Hours')", 17)
        val twentyFiveDays = countChallengesPosted("SELECT SUM(postedAChallenge) as challengesCount from Pushups WHERE DATETIME(createdAt) >= DATETIME('now','start of day','-24 days') AND DATETIME(createdAt) <= DATETIME('now','start of day','24 Hours')", 18)
        val fiftyDays = countChallengesPosted("SELECT SUM(postedAChallenge) as challengesCount from Pushups WHERE DATETIME(createdAt) >= DATETIME('now','start of day','-49 days') AND DATETIME(createdAt) <= DATETIME('now','start of day','24 Hours')", 19)
        val hundredDays = countChallengesPosted("SELECT SUM(postedAChallenge) as challengesCount from Pushups WHERE DATETIME(createdAt) >= DATETIME('now','start of day','-99 days') AND DATETIME(createdAt) <= DATETIME('now','start of day','24 Hours')", 20)
        val twoFiftyDays = countChallengesPosted("SELECT SUM(postedAChallenge) as challengesCount from Pushups WHERE DATETIME(createdAt) >= DATETIME('now','start of day','-249 days') AND DATETIME(createdAt) <= DATETIME('now','start of day','24 Hours')", 21)

        // Thresholds are tested from the highest level down, so at most one badge reaches
        // addChallengeBadge per call. With 120 in the 100-day window and fewer than 250 in the
        // 250-day one, only the level 5 badge is checked.
        when {
            twoFiftyDays >= 250 -> {
                viewModel.addChallengeBadge(Badge(title = "250 Challenges Posted In 250 Days", level = 6, category = "Challenges Marathon Badges"))
            }
            hundredDays >= 100 -> {
                viewModel.addChallengeBadge(Badge(title = "100 Challenges Posted In 100 Days", level = 5, category = "Challenges Marathon Badges"))
            }
            fiftyDays >= 50 -> {
                viewModel.addChallengeBadge(Badge(title = "50 Challenges Posted In 50 Days", level = 4, category = "Challenges Marathon Badges"))
            }
            twentyFiveDays >= 25 -> {
                viewModel.addChallengeBadge(Badge(title = "25 Challenges Posted In 25 Days", level = 3, category = "Challenges Marathon Badges"))
            }
            fourteenDays >= 14 -> {
                viewModel.addChallengeBadge(Badge(title = "14 Challenges Posted In 14 Days", level = 2, category = "Challenges Marathon Badges"))
            }
            sevenDays >= 7 -> {
                viewModel.addChallengeBadge(Badge(title = "7 Challenges Posted In 7 Days", level = 1, category = "Challenges Marathon Badges"))
            }
        }
    }

    // Runs one sum query on the pushups table; a null sum counts as 0.
    private suspend fun countChallengesPosted(sql: String, queryId: Int): Int {
        val dao = viewModel.dataManager.localDataSource.database.pushUpsDao()
        // The second argument is zero because the SQL has no placeholders and its window is fixed
        // in the text.
        val query = RoomSQLiteQuery.acquire(sql, 0)
        // A new signal for each query lets CoroutinesRoom cancel the running query if the calling
        // coroutine is cancelled.
        val signal = CancellationSignal()
        val callable = DaoCallable(dao, query, queryId)
        // The query runs outside a transaction (false). A window with no rows gives a null SUM, so
        // its total becomes 0 and fails every threshold in check.
        return (CoroutinesRoom.execute(dao.dependency as AppDatabase_Impl, false, signal, callable) as Int?) ?: 0
    }
}
