package com.milatra.ultrapushups.ui.pushups.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomSQLiteQuery;

import app.analytics.bridge.BadgeCollectedCallable;
import app.analytics.bridge.DbQueryCallable;
import app.badges2.BadgeAfter8PmCheckKt;
import app.badges2.BadgeBefore8AmCheckKt;
import app.badges2.MonthlyClubBadgeCheckKt;
import app.badges2.MinuteBadgeSaveKt;
import app.badges2.WeeklyClubBadgeCheckKt;
import app.badges2.SevenDaysBadgeCheckKt;
import app.badges2.StoredBadgeChecksKt;

import com.milatra.ultrapushups.data.local.db.AppDatabase;
import com.milatra.ultrapushups.data.local.db.Badge;

import data.DataManager;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import model.CountLabelRow;

/** State of the push-up screens (home, count, rest, results), shared through the activity. */
public final class PushUpsViewModel extends ViewModel {
    public final DataManager dataManager;

    // Home: the best session, the totals of all time, this week (from Monday) and this month, the
    // daily totals of the last seven days (UTC days, as the badge checks), and the number of
    // badges collected at each level.
    public final LiveData<CountLabelRow> topPushUps;
    public final LiveData<Integer> totalPushUps;
    public final LiveData<Integer> weeklyPushUps;
    public final LiveData<Integer> monthlyPushUps;
    public final LiveData<List<Integer>> dailyPushUps;
    public final LiveData<Integer> cookiesBadgeCount;
    public final LiveData<Integer> bronzeBadgeCount;
    public final LiveData<Integer> silverBadgeCount;
    public final LiveData<Integer> goldBadgeCount;
    public final LiveData<Integer> legendBadgeCount;
    public final LiveData<Integer> unicornBadgeCount;

    public PushUpsViewModel(DataManager dataManager) {
        this.dataManager = dataManager;
        topPushUps = pushUps("SELECT totalCount, createdAt FROM PushUps ORDER BY totalCount DESC LIMIT 1", 2);
        totalPushUps = pushUps("SELECT SUM(totalCount) FROM PushUps", 3);
        weeklyPushUps = pushUps("SELECT SUM(totalCount) FROM PushUps WHERE DATETIME(createdAt) >= DATETIME('now','start of day','weekday 0','-6 days')", 6);
        monthlyPushUps = pushUps("SELECT SUM(totalCount) FROM PushUps WHERE DATETIME(createdAt) >= DATETIME('now','start of month')", 7);
        dailyPushUps = pushUps("SELECT SUM(totalCount) FROM PushUps WHERE DATETIME(createdAt) >= DATETIME('now','start of day','-6 days') GROUP BY DATE(createdAt)", 8);
        cookiesBadgeCount = badgeCount(1);
        bronzeBadgeCount = badgeCount(2);
        silverBadgeCount = badgeCount(3);
        goldBadgeCount = badgeCount(4);
        legendBadgeCount = badgeCount(5);
        unicornBadgeCount = badgeCount(6);
    }

    // The weekly and monthly club and seven-day badges (home): stored unless the running period
    // already has that level.
    public void addWeeklyClubBadge(Badge badge) {
        launch((scope, c) -> WeeklyClubBadgeCheckKt.WeeklyClubBadgeCheck(this, badge, c));
    }

    public void addMonthlyClubBadge(Badge badge) {
        launch((scope, c) -> MonthlyClubBadgeCheckKt.MonthlyClubBadgeCheck(this, badge, c));
    }

    public void addSevenDaysBadge(Badge badge) {
        launch((scope, c) -> SevenDaysBadgeCheckKt.SevenDaysBadgeCheck(this, badge, c));
    }

    // Push ups in a minute (count screen): stored each time.
    public void addMinuteBadge(Badge badge) {
        launch((scope, c) -> MinuteBadgeSaveKt.MinuteBadgeSave(this, badge, c));
    }

    // Challenges posted and continuous days (home): stored once.
    public void addChallengeBadge(Badge badge) {
        launch((scope, c) -> StoredBadgeChecksKt.saveMilestone(this, badge, c));
    }

    public void addContinuousDaysBadge(Badge badge) {
        launch((scope, c) -> StoredBadgeChecksKt.saveMilestone(this, badge, c));
    }

    // Before 8AM and after 8PM (results screen): stored when above today's best of the category.
    public void addBefore8AmBadge(Badge badge) {
        launch((scope, c) -> BadgeBefore8AmCheckKt.BadgeBefore8AmCheck(this, badge, c));
    }

    public void addAfter8PmBadge(Badge badge) {
        launch((scope, c) -> BadgeAfter8PmCheckKt.BadgeAfter8PmCheck(this, badge, c));
    }

    private void launch(Function2<CoroutineScope, Continuation<? super Unit>, Object> block) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    @SuppressWarnings("unchecked")
    private <T> LiveData<T> pushUps(String sql, int caseIndex) {
        AppDatabase database = dataManager.localDataSource.database;
        Callable<T> read = new DbQueryCallable(database.pushUpsDao(), RoomSQLiteQuery.acquire(sql, 0), caseIndex);
        return database.getInvalidationTracker().createLiveData(new String[]{"PushUps"}, read);
    }

    private LiveData<Integer> badgeCount(int level) {
        AppDatabase database = dataManager.localDataSource.database;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM Badge WHERE badgeLevel = ?", 1);
        query.bindLong(1, level);
        return database.getInvalidationTracker().createLiveData(new String[]{"Badge"}, new BadgeCollectedCallable(database.badgeDao(), query, 0));
    }

    // The session counters that home resets and the count screen drives: reps of the running set,
    // set number, total reps, calories, elapsed time (ms), and the reps per set from the settings.
    private final MutableLiveData<Integer> currentSetPushUps = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> pushUpsSetCount = new MutableLiveData<>(1);
    private final MutableLiveData<Integer> totalReps = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> caloriesBurned = new MutableLiveData<>(0);
    public final Lazy<MutableLiveData<Long>> elapsedTime = LazyKt.lazy(() -> new MutableLiveData<>(0L));
    public int pushUpsPerSet = 10;

    public MutableLiveData<Integer> getCurrentSetPushUps() {
        return currentSetPushUps;
    }

    public MutableLiveData<Integer> getPushUpsSetCount() {
        return pushUpsSetCount;
    }

    public MutableLiveData<Integer> getTotalReps() {
        return totalReps;
    }

    public MutableLiveData<Integer> getCaloriesBurned() {
        return caloriesBurned;
    }

    /** Whether the running set has reached its pushUpsPerSet reps. */
    public boolean isSetMilestone() {
        Integer reps = currentSetPushUps.getValue();
        return reps != null && reps == pushUpsPerSet;
    }
}
