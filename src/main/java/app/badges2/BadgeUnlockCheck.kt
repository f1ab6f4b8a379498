/*
 * Adds a milestone badge for each of six badge levels once that level holds at least five badges,
 * using the data manager reached through the view model. All counts and milestone lookups are read
 * from the badge DAO before any insert, so inserts made in one call do not change the values that
 * call tests.
 */
package app.badges2

import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel
import com.milatra.ultrapushups.data.local.db.Badge

class BadgeUnlockCheck(viewModel: PushUpsViewModel) {
    /**
     * The view model is kept only to reach its dataManager and, through it, the badge DAO.
     */
    private val pushUpVM = viewModel

    // Awards a "5 ... Badges Collected" badge for each level that has at least five badges and no such badge yet.
    public suspend fun run(){
        var db = pushUpVM.dataManager
        var badgeDao = db.localDataSource.database.badgeDao()

        // A null count becomes 0, so a level with no result never qualifies.
        val cookie_count = badgeDao.countLevel1Badges() ?: 0
        val bronze_count = badgeDao.countLevel2Badges() ?: 0
        val silver_count = badgeDao.countLevel3Badges() ?: 0
        val gold_count = badgeDao.countLevel4Badges() ?: 0
        val legend_count = badgeDao.countLevel5Badges() ?: 0
        val unicorn_count = badgeDao.countLevel6Badges() ?: 0


        // A null date means that level's milestone badge is not recorded yet; this check is what
        // stops repeated calls from inserting duplicates.
        val cookies_unlocked = badgeDao.fiveCookiesBadgesCollectedDate()
        val bronze_unlocked = badgeDao.fiveBronzeBadgesCollectedDate()
        val silver_unlocked = badgeDao.fiveSilverBadgesCollectedDate()
        val gold_unlocked = badgeDao.fiveGoldBadgesCollectedDate()
        val legend_unlocked = badgeDao.fiveLegendBadgesCollectedDate()
        val unicorn_unlocked = badgeDao.fiveUnicornBadgesCollectedDate()
        // For example, cookie_count 7 with no date inserts the level 1 badge; on the next run the
        // date is present, so it is skipped.
        if (cookie_count >=5 && cookies_unlocked == null){
            db.insertBadge(Badge("5 Cookies Badges Collected", 1, "Count of Collected Badges"))
        }
        if (bronze_count >=5 && bronze_unlocked == null){
            db.insertBadge(Badge("5 Bronze Badges Collected", 2, "Count of Collected Badges"))
        }
        if (silver_count >=5 && silver_unlocked == null){
            db.insertBadge(Badge("5 Silver Badges Collected", 3, "Count of Collected Badges"))
        }
        if (gold_count >=5 && gold_unlocked == null){
            db.insertBadge(Badge("5 Gold Badges Collected", 4, "Count of Collected Badges"))
        }
        if (legend_count >=5 && legend_unlocked == null){
            db.insertBadge(Badge("5 Legend Badges Collected", 5, "Count of Collected Badges"))
        }
        if (unicorn_count >=5 && unicorn_unlocked == null){
            db.insertBadge(Badge("5 Unicorn Badges Collected", 6, "Count of Collected Badges"))
        }
    }
}
