/*
 * Builds the analytics screen's data as Room LiveData: the constructor creates nine SQL queries
 * over the PushUps table. For each of today, this week, this month and this year there is one
 * per-interval breakdown and one aggregate row, plus an all-time aggregate. Each query is wrapped
 * by the database's invalidation tracker, so its LiveData reruns whenever PushUps changes while it
 * is observed. The static label methods format the matching period names from the device clock,
 * not from the database.
 */
package com.milatra.ultrapushups.ui.analytics;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.milatra.ultrapushups.data.local.db.AppDatabase;
import com.milatra.ultrapushups.data.local.db.AppDatabase_Impl;

import app.analytics.bridge.DbQueryCallable;
import app.analytics.bridge.AnalyticsBridge;

import local.DaoProvider;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import data.DataManager;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class AnalyticsViewModel extends ViewModel {
    /**
     * The *Counts fields carry grouped rows of a summed count plus an interval key, and the
     * *Totals fields carry one aggregate row; all are assigned once in the constructor.
     */
    public final LiveData hourlyCounts;
    public final LiveData todayTotals;
    public final LiveData weeklyCounts;
    public final LiveData weekTotals;
    public final LiveData monthlyCounts;
    public final LiveData monthTotals;
    public final LiveData yearlyCounts;
    public final LiveData yearTotals;
    public final LiveData allTimeTotals;

    public AnalyticsViewModel(DataManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");

        DaoProvider daoProvider = dataManager.localDataSource;

        // Each statistic is a live query that refreshes whenever the PushUps table changes
        AnalyticsBridge pushUpsDao = daoProvider.database.pushUpsDao();
        // The hour key runs '00' to '23', and rows are grouped by date and hour, so an hour with
        // no push-ups yields no row at all. SQLite evaluates 'now' in UTC, so this day window runs
        // from UTC midnight to 23:59:59.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT SUM(totalCount) as count, strftime('%H',createdAt) as interval from PushUps WHERE createdAt BETWEEN datetime('now','start of day') AND datetime('now','start of day','+23 hours','+59 minutes','+59 seconds') GROUP BY strftime('%Y-%m-%d %H',createdAt) ORDER BY interval", 0);
        // The DAO's dependency field holds the database it was built on; that database's
        // invalidation tracker ties the LiveData to table changes.
        RoomDatabase database = (AppDatabase_Impl) pushUpsDao.dependency;
        // createLiveData takes the tables to watch and a callable that runs the query on Room's
        // query executor each time the data is invalidated.
        hourlyCounts = database.getInvalidationTracker().createLiveData(new String[]{"PushUps"}, new DbQueryCallable(pushUpsDao, query, 22));

        AppDatabase appDatabase = daoProvider.database;

        pushUpsDao = appDatabase.pushUpsDao();
        // avgCount is total reps over total sets; if both sums are integers SQLite truncates, so
        // 25 reps in 3 sets gives 8. With no matching rows every SUM is NULL, and a zero set sum
        // makes avgCount NULL because SQLite returns NULL on division by zero.
        query = RoomSQLiteQuery.acquire(
                "SELECT SUM(totalCount) as totalPushUps, SUM(caloriesBurned) as totalCaloriesBurned,SUM(totalCount)/SUM(setCount) as avgCount, Max(totalCount) as topCount, SUM(setCount) as totalSets, SUM(duration) as totalDuration from PushUps WHERE createdAt BETWEEN datetime('now','start of day') AND datetime('now','start of day','+23 hours','+59 minutes','+59 seconds')", 0);
        database = (AppDatabase_Impl) pushUpsDao.dependency;
        todayTotals = database.getInvalidationTracker().createLiveData(new String[]{"PushUps"}, new DbQueryCallable(pushUpsDao, query, 23));

        pushUpsDao = appDatabase.pushUpsDao();
        // 'weekday 0' moves forward to the next Sunday, or stays on today if it is Sunday, and '-6
        // days' steps back to that week's Monday at 00:00. The upper bound is the following Monday
        // at 00:00 and is inclusive, so for a Wednesday the window runs from this Monday to the
        // start of next Monday. The key is '0' for Sunday to '6' for Saturday, so string ordering
        // puts Sunday first.
        query = RoomSQLiteQuery.acquire(
                "SELECT SUM(totalCount) as count, strftime('%w',createdAt) as interval from PushUps WHERE DATETIME(createdAt) >= DATETIME('now','start of day','weekday 0', '-6 days') AND DATETIME(createdAt) <= DATETIME('now','start of day','weekday 0', '-6 days','7 days') GROUP BY strftime('%Y-%m-%d %w',createdAt) ORDER BY interval", 0);
        database = (AppDatabase_Impl) pushUpsDao.dependency;
        weeklyCounts = database.getInvalidationTracker().createLiveData(new String[]{"PushUps"}, new DbQueryCallable(pushUpsDao, query, 24));

        pushUpsDao = appDatabase.pushUpsDao();
        query = RoomSQLiteQuery.acquire(
                "SELECT SUM(totalCount) as totalPushUps, SUM(caloriesBurned) as totalCaloriesBurned,SUM(totalCount)/SUM(setCount) as avgCount, Max(totalCount) as topCount, SUM(setCount) as totalSets, SUM(duration) as totalDuration from PushUps WHERE DATETIME(createdAt) >= DATETIME('now','start of day','weekday 0', '-6 days') AND DATETIME(createdAt) <= DATETIME('now','start of day','weekday 0', '-6 days','7 days')", 0);
        database = (AppDatabase_Impl) pushUpsDao.dependency;
        weekTotals = database.getInvalidationTracker().createLiveData(new String[]{"PushUps"}, new DbQueryCallable(pushUpsDao, query, 25));

        pushUpsDao = appDatabase.pushUpsDao();
        // The window runs from the first of this month at 00:00 to the first of next month at
        // 00:00 inclusive, and the key is the day of the month, '01' to '31'.
        query = RoomSQLiteQuery.acquire(
                "SELECT SUM(totalCount) as count, strftime('%d',createdAt) as interval from PushUps WHERE DATETIME(createdAt) >= DATETIME('now', 'start of day','start of month') AND  DATETIME(createdAt) <= DATETIME('now','start of month','+1 month') GROUP BY strftime('%Y-%m-%d',createdAt) ORDER BY interval", 0);
        database = (AppDatabase_Impl) pushUpsDao.dependency;
        monthlyCounts = database.getInvalidationTracker().createLiveData(new String[]{"PushUps"}, new DbQueryCallable(pushUpsDao, query, 26));

        pushUpsDao = appDatabase.pushUpsDao();
        query = RoomSQLiteQuery.acquire(
                "SELECT SUM(totalCount) as totalPushUps, SUM(caloriesBurned) as totalCaloriesBurned,SUM(totalCount)/SUM(setCount) as avgCount, Max(totalCount) as topCount, SUM(setCount) as totalSets, SUM(duration) as totalDuration from PushUps WHERE DATETIME(createdAt) >= DATETIME('now', 'start of day','start of month') AND  DATETIME(createdAt) <= DATETIME('now','start of month','+1 month')", 0);
        database = (AppDatabase_Impl) pushUpsDao.dependency;
        monthTotals = database.getInvalidationTracker().createLiveData(new String[]{"PushUps"}, new DbQueryCallable(pushUpsDao, query, 27));

        pushUpsDao = appDatabase.pushUpsDao();
        // Unlike the month window, the upper bound here is exclusive, so a row stamped exactly at
        // the next year's first midnight is left out; keys are months '01' to '12'.
        query = RoomSQLiteQuery.acquire(
                "SELECT SUM(totalCount) as count, strftime('%m',createdAt) as interval from PushUps WHERE DATETIME(createdAt) >= DATETIME('now', 'start of day','start of year') AND DATETIME(createdAt) < DATETIME('now', 'start of day','start of year','+1 year') GROUP BY strftime('%Y-%m',createdAt) ORDER BY interval", 0);
        database = (AppDatabase_Impl) pushUpsDao.dependency;
        yearlyCounts = database.getInvalidationTracker().createLiveData(new String[]{"PushUps"}, new DbQueryCallable(pushUpsDao, query, 28));

        pushUpsDao = appDatabase.pushUpsDao();
        query = RoomSQLiteQuery.acquire(
                "SELECT SUM(totalCount) as totalPushUps, SUM(caloriesBurned) as totalCaloriesBurned,SUM(totalCount)/SUM(setCount) as avgCount, Max(totalCount) as topCount, SUM(setCount) as totalSets, SUM(duration) as totalDuration from PushUps WHERE DATETIME(createdAt) >= DATETIME('now', 'start of day','start of year') AND DATETIME(createdAt) < DATETIME('now', 'start of day','start of year','+1 year')", 0);
        database = (AppDatabase_Impl) pushUpsDao.dependency;
        yearTotals = database.getInvalidationTracker().createLiveData(new String[]{"PushUps"}, new DbQueryCallable(pushUpsDao, query, 0));

        pushUpsDao = appDatabase.pushUpsDao();
        // There is no WHERE clause, so this aggregates every row ever recorded.
        query = RoomSQLiteQuery.acquire(
                "SELECT SUM(totalCount) as totalPushUps, SUM(caloriesBurned) as totalCaloriesBurned,SUM(totalCount)/SUM(setCount) as avgCount, Max(totalCount) as topCount, SUM(setCount) as totalSets, SUM(duration) as totalDuration from PushUps", 0);
        database = (AppDatabase_Impl) pushUpsDao.dependency;
        allTimeTotals = database.getInvalidationTracker().createLiveData(new String[]{"PushUps"}, new DbQueryCallable(pushUpsDao, query, 1));
    }

    /**
     * The month name follows the device locale, unlike monthPeriodLabel.
     */
    public static String dayPeriodLabel() {
        return new SimpleDateFormat("dd MMM").format(new Date()).toString();
    }

    /**
     * Builds 'dd MMM - dd MMM' for the Monday-to-Sunday week containing today, with month names in
     * the default locale.
     */
    public static String weekPeriodLabel() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");

        Calendar cal = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(cal, "calendar");
        // Making Monday the first day before setting DAY_OF_WEEK makes a Sunday resolve to the
        // Monday six days earlier rather than the next day, which matches the SQL week window.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String weekStart = dateFormat.format(cal.getTime());

        cal.add(Calendar.DATE, 6);
        String weekEnd = dateFormat.format(cal.getTime());

        // The two dates are swapped for right-to-left locales so the range still reads Monday to
        // Sunday in that direction.
        boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

        if (rtl) {
            return weekEnd + " - " + weekStart;
        } else {
            return weekStart + " - " + weekEnd;
        }
    }

    public static String monthPeriodLabel() {
        // Locale.ENGLISH fixes the month abbreviation and the digits whatever the device language
        // is.
        return new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(new Date()).toString();
    }

    public static String yearPeriodLabel() {
        return new SimpleDateFormat("yyyy", Locale.ENGLISH).format(new Date()).toString();
    }
}
