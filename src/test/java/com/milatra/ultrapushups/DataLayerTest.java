/*
 * Checks the data layer under Robolectric: the app's single data manager, session and badge rows
 * that survive closing and reopening the database, this week's streak days, and the night mode
 * chosen from the stored theme. Rows are written on worker threads through offMain, suspend DAO
 * calls are run to completion through await, and live queries are read through value, which idles
 * the main looper until the first result arrives.
 */
package com.milatra.ultrapushups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import adapter.EntityAdapter;
import app.analytics.bridge.BadgeDao;
import app.di.AppComponent;

import com.milatra.ultrapushups.data.local.db.AppDatabase;
import com.milatra.ultrapushups.data.local.db.Badge;
import com.milatra.ultrapushups.ui.analytics.AnalyticsViewModel;

import data.DataManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import model.ChallengeData;
import model.StatsRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application's graph, the database and the stored theme. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final UltraPushUpsApp app = (UltraPushUpsApp) RuntimeEnvironment.getApplication();

    @Test
    public void applicationYieldsOneDataManager() {
        // The app's field and the component's repository must be one instance, not two managers
        // over the same database.
        assertSame(app.dataManager, ((AppComponent) app.generatedComponent()).getRepository());
    }

    @Test
    public void sessionAndBadgeReadBackAfterReopening() throws Exception {
        DataManager dataManager = app.dataManager;
        EntityAdapter sessions = (EntityAdapter) dataManager.localDataSource.database.pushUpsDao().owner;
        // The inserts run on a separate thread from the test thread, and get() blocks until both
        // have finished.
        offMain(() -> {
            sessions.insert(new ChallengeData(20, 8, 2, 60000L, false));
            sessions.insert(new ChallengeData(10, 4, 3, 30000L, true));
            return null;
        });
        await((scope, c) -> dataManager.saveBadge(new Badge("5 Cookies Badges Collected", 1, "Count of Collected Badges"), c));
        await((scope, c) -> dataManager.insertBadge(new Badge("Bronze", 2, "Start Up Badge"), c));
        // Closing the database before building a new graph means the totals below come from stored
        // rows, not from anything held in the first manager.
        dataManager.localDataSource.database.close();

        DataManager reopened = ((AppComponent) new di.AppModule(app).get()).getRepository();
        // Worked totals from the two sessions: count 20+10=30, calories 8+4=12, sets 2+3=5,
        // duration 60000+30000=90000, highest 20, and average 30/5=6, the total count divided by
        // the set count.
        StatsRow totals = (StatsRow) value(new AnalyticsViewModel(reopened).allTimeTotals);
        assertEquals(30, totals.totalCount);
        assertEquals(12, totals.caloriesBurned);
        assertEquals(6, totals.averageCount);
        assertEquals(20, totals.highestCount);
        assertEquals(5, totals.setCount);
        assertEquals(90000, totals.durationMillis);

        BadgeDao badges = reopened.localDataSource.database.badgeDao();
        // The cookies badge has level 1 and the Bronze badge level 2, so one level-1 row and no
        // level-3 rows.
        assertEquals(1, (int) await((scope, c) -> badges.countLevel1Badges(c)));
        assertEquals(0, (int) await((scope, c) -> badges.countLevel3Badges(c)));
        String collected = await((scope, c) -> badges.fiveCookiesBadgesCollectedDate(c));
        SimpleDateFormat utcDay = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        utcDay.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Only today's UTC date prefix is checked, so the time part of the stamp may vary; the
        // message shows the stored string on failure.
        assertTrue(collected, collected.startsWith(utcDay.format(new Date())));
        assertNull(await((scope, c) -> badges.fiveBronzeBadgesCollectedDate(c)));
    }

    @Test
    public void streakDaysAreThisWeeksWeekdaysWithASession() throws Exception {
        AppDatabase database = app.dataManager.localDataSource.database;
        offMain(() -> {
            // A session eight days old can never fall in the current week, since any day of this
            // week is at most six days back.
            database.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO PushUps (totalCount, caloriesBurned, setCount, duration, postedAChallenge, createdAt) VALUES (?, ?, ?, ?, ?, DATETIME('now', '-8 days'))",
                    new Object[]{10, 4, 1, 1000, 0});
            return null;
        });
        assertTrue(((List<?>) value(app.dataManager.observeStreakDays())).isEmpty());

        offMain(() -> {
            ((EntityAdapter) database.pushUpsDao().owner).insert(new ChallengeData(10, 4, 1, 1000L, false));
            return null;
        });
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Calendar numbers Sunday as 1, so a Wednesday (4) is expected as index 3.
        assertEquals(List.of(utc.get(Calendar.DAY_OF_WEEK) - 1), value(app.dataManager.observeStreakDays()));
    }

    @Test
    public void storedThemeSetsTheNightMode() {
        storeTheme(app.getString(R.string.theme_dark));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // An unrecognized theme name leaves the mode at night-yes here.
        storeTheme("Sepia");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        storeTheme("System Default");
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    /**
     * commit() writes synchronously, so the rerun onCreate reads the new theme.
     */
    private void storeTheme(String theme) {
        app.dataManager.preferences.sharedPreferences.edit().putString("Theme", theme).commit();
        app.onCreate();
    }

    private static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) block);
    }

    /** The first value of a live query, whose read runs on Room's background executor. */
    @SuppressWarnings("unchecked")
    private static Object value(LiveData<?> liveData) throws InterruptedException {
        // A one-slot array lets the lambda observer hand its value back to this method.
        Object[] seen = new Object[1];
        Observer<Object> observer = v -> seen[0] = v;
        ((LiveData<Object>) liveData).observeForever(observer);
        // Up to 500 rounds of 10 ms, about 5 s, each idling the main looper so a value posted from
        // Room's executor reaches the observer; a query that delivers null is treated as never
        // having answered.
        for (int i = 0; i < 500 && seen[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The observer is removed before asserting, so a failure does not leave it attached.
        liveData.removeObserver(observer);
        assertNotNull(seen[0]);
        return seen[0];
    }
}
